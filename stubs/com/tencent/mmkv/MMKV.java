// Stand-in for MMKV (served, but it loads native libraries the JVM can't): a small key-value
// store, one file per store id under <app files dir>/mmkv/, rewritten whole on each change.
// Written from the app's callers; the one-letter members at the end are the shrunk names some of
// them still call.
package com.tencent.mmkv;

import android.content.Context;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A key-value store held in memory and written in full to its own file, through a temporary file
 * and a rename, after every change. The real MMKV keeps memory-mapped native storage instead.
 */
public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> stores = new HashMap<>();
    private static File root;

    private final File file;
    private Map<String, Object> values;

    private MMKV(File file) {
        this.file = file;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static synchronized MMKV mmkvWithID(String id) {
        MMKV store = stores.get(id);
        if (store == null) {
            store = new MMKV(new File(root(), id.replaceAll("[^A-Za-z0-9._-]", "_")));
            stores.put(id, store);
        }
        return store;
    }

    /** The app's files dir, found through the running application (MMKV.initialize is never called). */
    private static File root() {
        // The real MMKV throws IllegalStateException until MMKV.initialize is called. This stub
        // finds the app's files dir itself, through ActivityThread.currentApplication, and throws
        // only when no application is running.
        if (root == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                root = new File(app.getFilesDir(), "mmkv");
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IllegalStateException("MMKV needs a running application", e);
            }
            root.mkdirs();
        }
        return root;
    }

    public synchronized boolean encode(String key, String value) {
        return put(key, value);
    }

    public synchronized boolean encode(String key, int value) {
        return put(key, value);
    }

    public synchronized boolean encode(String key, long value) {
        return put(key, value);
    }

    public synchronized String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = values().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /** Lets Kotlin read a string with store[key]. */
    public String get(String key) {
        return decodeString(key);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object value = values().get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public synchronized long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object value = values().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public synchronized String[] allKeys() {
        return values().keySet().toArray(new String[0]);
    }

    public synchronized MMKV remove(String key) {
        if (values().remove(key) != null) save();
        return this;
    }

    public synchronized void clearAll() {
        values().clear();
        file.delete();
    }

    /** Drops the in-memory copy; the next read loads the file again. */
    public synchronized void clearMemoryCache() {
        values = null;
    }

    private boolean put(String key, Object value) {
        if (value == null) {
            values().remove(key);
        } else {
            values().put(key, value);
        }
        return save();
    }

    private Map<String, Object> values() {
        if (values == null) values = load();
        return values;
    }

    /**
     * The layout used here is a count, then a key, a type char and a value for each entry. It
     * belongs to this stub and is not MMKV's format. Any IOException, including an unknown type
     * char, leaves the store empty rather than partly loaded.
     */
    private Map<String, Object> load() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (!file.exists()) return map;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            int count = in.readInt();
            for (int n = 0; n < count; n++) {
                String key = readString(in);
                char type = in.readChar();
                switch (type) {
                    case 'S': map.put(key, readString(in)); break;
                    case 'I': map.put(key, in.readInt()); break;
                    case 'J': map.put(key, in.readLong()); break;
                    default: throw new IOException("bad type " + type);
                }
            }
        } catch (IOException e) {
            map.clear();
        }
        return map;
    }

    private boolean save() {
        File temp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(temp)))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                writeString(out, entry.getKey());
                Object value = entry.getValue();
                if (value instanceof String) {
                    out.writeChar('S');
                    writeString(out, (String) value);
                } else if (value instanceof Integer) {
                    out.writeChar('I');
                    out.writeInt((Integer) value);
                } else {
                    out.writeChar('J');
                    out.writeLong((Long) value);
                }
            }
        } catch (IOException e) {
            return false;
        }
        return temp.renameTo(file);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void writeString(DataOutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    // Shrunk names still called by app/support/cache/LocalStore.java,
    // com/elritix/data/commentcache/CacheClient.kt and com/elritix/data/ChapterAuthorWordCacher.kt.
    public static MMKV g() { return defaultMMKV(); }

    public static MMKV o(String id) { return mmkvWithID(id); }

    public int c(String key, int defaultValue) { return decodeInt(key, defaultValue); }

    public long d(String key) { return decodeLong(key); }

    public String f(String key, String defaultValue) { return decodeString(key, defaultValue); }

    public boolean i(String key, long value) { return encode(key, value); }

    public boolean j(String key, String value) { return encode(key, value); }
}
