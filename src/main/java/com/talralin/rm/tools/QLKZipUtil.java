/*
 * Both public methods open a stream, pass it to unpack, and turn an IOException into a logged
 * false, so callers only see success or failure. try-with-resources closes the source stream
 * either way. unpack walks the entries in stream order, creating folders and writing each file
 * through one 8 KB buffer. After a failure, the files written so far stay in place.
 */
package com.talralin.rm.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks the H5 package, from the assets or from a downloaded file, into a folder. */
public class QLKZipUtil {

    public static boolean unZip(Context context, String assetName, String outputDirectory, boolean isReWrite) {
        // The file is read from the app's assets under assetName, unlike unzip below, which reads
        // a file on disk.
        try (InputStream in = context.getAssets().open(assetName)) {
            unpack(in, new File(outputDirectory), isReWrite);
            return true;
        } catch (IOException e) {
            QLKLog.e("unZip", assetName, e);
            return false;
        }
    }

    public static boolean unzip(Context context, File zipFile, String outputDirectory, boolean isReWrite) {
        try (InputStream in = new FileInputStream(zipFile)) {
            unpack(in, new File(outputDirectory), isReWrite);
            return true;
        } catch (IOException e) {
            QLKLog.e("unzip", zipFile.getPath(), e);
            return false;
        }
    }

    /** isReWrite: files already there are replaced; otherwise they are kept. */
    private static void unpack(InputStream in, File dir, boolean isReWrite) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        byte[] buffer = new byte[8192];
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            // The entry name is resolved against dir, so "html/index.html" lands in
            // dir/html/index.html.
            File file = new File(dir, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            // With isReWrite false, a file that already exists is skipped along with its bytes;
            // ZipInputStream moves past them on the next getNextEntry.
            if (file.exists() && !isReWrite) {
                continue;
            }
            // Creates the parent folders, because a file entry can come before, or without, the
            // entry for its folder.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // read returns -1 at the end of the current entry, which ends the loop; the next
                // entry then starts from a fresh getNextEntry.
                for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
