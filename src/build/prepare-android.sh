#!/usr/bin/env bash
# What the Android Gradle plugin would do, for a plain Maven build. Run by exec-maven-plugin
# in generate-sources, after maven-dependency-plugin:copy-dependencies has copied every AAR
# (repository layout) to target/aar/main (compile scope) and target/aar/test (all scopes).
#  1. unzip each AAR to target/aar/exploded/<group path>/<artifact>/<version>/
#  2. class path: each AAR's classes.jar and libs/*.jar unzipped into target/classes
#     (compile-scope AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor
#     that Robolectric brings); javac and surefire both have those two dirs on their class path.
#  3. aapt: R.java for the app and for every library package that has resources
#     (--extra-packages), and target/resources.ap_, which Robolectric loads (see
#     src/test/resources-filtered/com/android/tools/test_config.properties).
set -euo pipefail
BASE=$1 TARGET=$2 FRAMEWORK_RES=$3
AAR=$TARGET/aar EXPLODED=$TARGET/aar/exploded GEN=$TARGET/generated-sources/r
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$GEN" "$EXPLODED"

rel_aars() { [ -d "$1" ] && (cd "$1" && find . -name '*.aar' | sed 's|^\./||' | sort); true; }
explode() { # $1 = .aar file, $2 = directory
  if [ ! -d "$2" ] || [ "$1" -nt "$2" ]; then
    rm -rf "$2"; mkdir -p "$2"; unzip -qo "$1" -d "$2"; touch "$2"
  fi
}
unpack_jars() { # $1 = exploded AAR, $2 = class dir
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

main_dirs=() test_dirs=()
for r in $(rel_aars "$AAR/main"); do
  d=$EXPLODED/$(dirname "$r"); explode "$AAR/main/$r" "$d"; main_dirs+=("$d")
done
for r in $(rel_aars "$AAR/test"); do
  [ -f "$AAR/main/$r" ] && continue
  d=$EXPLODED/$(dirname "$r"); explode "$AAR/test/$r" "$d"; test_dirs+=("$d")
done

# class path
for d in "${main_dirs[@]}"; do unpack_jars "$d" "$TARGET/classes"; done
for d in "${test_dirs[@]}"; do unpack_jars "$d" "$TARGET/test-classes"; done

# resources
res_args=(-S "$BASE/src/main/res")
if [ -d "$BASE/stubs/res" ]; then res_args+=(-S "$BASE/stubs/res"); fi
# packages of the project's own code that use their own R
pkgs=(com.norreren.calendar com.jaydenxiao.common com.aspsine.irecyclerview)
for d in "${main_dirs[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for d in "${test_dirs[@]}"; do
  if [ -s "$d/R.txt" ]; then echo "WARNING: test-only AAR with resources ignored: $d" >&2; fi
done
asset_args=()
if [ -d "$BASE/src/main/assets" ]; then asset_args=(-A "$BASE/src/main/assets"); fi
extra_args=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
fi

cmd=(aapt package -f -m --auto-add-overlay
     -M "$BASE/src/main/AndroidManifest.xml"
     "${res_args[@]}" "${asset_args[@]}"
     -I "$FRAMEWORK_RES"
     -F "$TARGET/resources.ap_"
     -J "$GEN"
     "${extra_args[@]}")
printf '%s\n' "${cmd[*]}" > "$TARGET/aapt-command.txt"
"${cmd[@]}"
