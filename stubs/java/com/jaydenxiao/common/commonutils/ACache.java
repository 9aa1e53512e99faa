/* Stand-in for the unserved common MVP library (com.jaydenxiao.common): written from the app's calls. */
package com.jaydenxiao.common.commonutils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * A key/value cache kept as files in the app's cache folder. Each entry is its expiry time
 * (milliseconds, 0 for never) followed by its bytes; an expired entry reads as null and is removed.
 */
public class ACache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value, int saveSeconds) {
        write(key, value.getBytes(UTF8), saveSeconds);
    }

    public void put(String key, JSONObject value, int saveSeconds) {
        put(key, value.toString(), saveSeconds);
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        write(key, bytes.toByteArray(), 0);
    }

    public String getAsString(String key) {
        byte[] bytes = read(key);
        return bytes == null ? null : new String(bytes, UTF8);
    }

    public JSONObject getAsJSONObject(String key) {
        String text = getAsString(key);
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        byte[] bytes = read(key);
        if (bytes == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * No size or count limit applies here, so entries are never evicted, unlike ACache, which
     * removes the least recently used files once its limits are passed.
     */
    private void write(String key, byte[] value, int saveSeconds) {
        long deadline = saveSeconds > 0 ? System.currentTimeMillis() + saveSeconds * 1000L : 0;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(deadline);
            out.write(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long deadline = in.readLong();
            if (deadline != 0 && deadline < System.currentTimeMillis()) {
                in.close();
                file.delete();
                return null;
            }
            byte[] value = new byte[(int) file.length() - 8];
            in.readFully(value);
            return value;
        } catch (IOException e) {
            return null;
        }
    }
}
