/*
 * Wraps a single untyped delegate whose kind is fixed by the constructor used. Each method casts
 * the delegate to the type it expects, so calling a method that does not match the constructor
 * throws ClassCastException. CacheClient-backed methods read and write through MMKV.g(), with the
 * word-list methods keying entries by the stored language. The ArrayPool form serves as a
 * stream-to-file encoder. Other forms hold the reader-gift database holder, a ViewGroup overlay, a
 * main-thread handler or a collection. UserAgentProvider locks on the delegate and reads it as a
 * Set.
 */
package app.support.cache;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import com.elritix.data.network.ApiService;
import androidx.core.os.HandlerCompat;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import app.reader.gift.ReaderGiftEntity;

import com.tencent.mmkv.MMKV;
import com.elritix.common.network.ApiClient;
import com.elritix.data.readergift.database.AppDatabase;
import com.elritix.data.searchcache.CacheClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LocalStore implements Encoder<Object> {
    public static volatile LocalStore instance;

    public final Object delegate;

    public LocalStore(com.airbnb.epoxy.a_2 holder) {
        this.delegate = holder;
    }

    /** The holder of the reader-gift database (the constructor's a_2). */
    public final Object getDatabaseProvider() {
        return delegate;
    }

    public final void persist(ReaderGiftEntity readerGiftEntity) {
        ((AppDatabase) ((com.airbnb.epoxy.a_2) this.delegate).a).readerGiftDao().insert(readerGiftEntity);
    }

    /**
     * Keys are prefixed with the value stored under system:lang and a colon: with lang "en" and
     * key "hot", the words come from "en:hot" and the time from "en:hot:time". A blank stored
     * value gives (0, empty list). Otherwise the list comes from f_2.d with the client's
     * serializer, and a null result is replaced by an empty list.
     */
    public final Pair loadWords(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String string = getString("system:lang", "");
        String string2 = getString(string + ':' + key, "");
        Pair pair;
        if (StringsKt.isBlank(string2)) {
            pair = new Pair<>(0L, EmptyList.INSTANCE);
        } else {
            List list = com.facebook.internal.f_2.d(((CacheClient) this.delegate).getSerializer(), String.class, string2);
            Long time = getLong(string + ':' + key + ":time", 0L);
            pair = new Pair<>(time, list == null ? EmptyList.INSTANCE : list);
        }
        return pair;
    }

    public final long getLong(String key, long defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The cast checks that this store wraps a CacheClient before MMKV is touched.
        Objects.requireNonNull((CacheClient) this.delegate);
        return MMKV.g().d(key);
    }

    // Copies the input stream into the file through a pooled buffer; write failures yield false.
    @Override
    public final boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        // A 64 KiB buffer is borrowed from the pool and returned in the finally block, so the pool
        // gets it back even when copying fails.
        byte[] buffer = ((ArrayPool) this.delegate).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Copies until read returns -1; a failure reading the input also ends in the catch and
            // yields false.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // The explicit close lets a failed flush count as failure; the second close in finally
            // then does nothing for an already closed stream.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // Reported through the return value.
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((ArrayPool) this.delegate).put(buffer);
        }
        return success;
    }

    /**
     * A null from MMKV is turned into an empty string, so callers never receive null.
     */
    public final String getString(String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Objects.requireNonNull((CacheClient) this.delegate);
        String value = MMKV.g().f(key, defaultValue);
        if (value != null) {
            return value;
        }
        return "";
    }

    public final int getSection() {
        Objects.requireNonNull((CacheClient) this.delegate);
        // Reads the int under key "section", with 1 as the default.
        return MMKV.g().c("section", 1);
    }

    public final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Objects.requireNonNull((CacheClient) this.delegate);
        MMKV.g().j(key, value);
    }

    /**
     * Counterpart of loadWords: the list is passed to f_2.g with the client's serializer and
     * stored under the language-prefixed key. The current time in milliseconds goes under the same
     * key plus ":time", e.g. "en:hot" and "en:hot:time".
     */
    public final void saveWords(String key, List<String> list) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(list, "words");
        String string = getString("system:lang", "");
        String json = com.facebook.internal.f_2.g(((CacheClient) this.delegate).getSerializer(), String.class, list);
        putString(string + ':' + key, json);
        String timeKey = string + ':' + key + ":time";
        long currentTimeMillis = System.currentTimeMillis();
        Intrinsics.checkNotNullParameter(timeKey, "key");
        Objects.requireNonNull((CacheClient) this.delegate);
        MMKV.g().i(timeKey, currentTimeMillis);
    }

    public LocalStore(CacheClient cacheClient) {
        this.delegate = cacheClient;
    }

    public LocalStore(ApiClient apiClient) {
        this.delegate = apiClient.create(ApiService.class);
    }

    public LocalStore(ArrayPool arrayPool) {
        this.delegate = arrayPool;
    }

    // Kind 2 holds a main-thread handler, 4 a list, 5 a concurrent map, any other a set.
    public LocalStore(int kind) {
        Handler handler;
        switch (kind) {
            case 2:
                Looper mainLooper = Looper.getMainLooper();
                // API 28 and later use HandlerCompat.createAsync. Older versions call the hidden
                // (Looper, Callback, boolean) constructor by reflection with async set to true,
                // and fall back to a plain handler when that constructor cannot be reached.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(mainLooper);
                } else {
                    try {
                        Handler handler2 = Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(new Object[]{mainLooper, null, Boolean.TRUE});
                        handler = handler2;
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        } else if (cause instanceof Error) {
                            throw ((Error) cause);
                        } else {
                            throw new RuntimeException(cause);
                        }
                    }
                }
                this.delegate = handler;
                return;
            case 4:
                this.delegate = new ArrayList();
                return;
            case 5:
                this.delegate = new ConcurrentHashMap();
                return;
            default:
                this.delegate = new HashSet();
                return;
        }
    }

    public LocalStore(ViewGroup viewGroup) {
        // Only the overlay is kept; removeFromOverlay depends on this constructor having been
        // used.
        this.delegate = viewGroup.getOverlay();
    }

    public final void removeFromOverlay(View view) {
        ((ViewGroupOverlay) this.delegate).remove(view);
    }
}
