/*
 * Keeps a per-install identifier as text in an IDENTITY file under the app's files directory, plus
 * the install channel and media source, all in static fields. getDeviceId does its work only while
 * DeviceId is empty: it creates the cache and files subfolders, records their paths, then reads
 * the identifier file, creating it with a random UUID on first run. saveDeviceId overwrites that
 * file and refreshes the same cache, so it needs filesDirPath to be set by an earlier getDeviceId
 * call. Both methods lock TextFiles.class around the file and TextFiles.identityCache. saveChannel
 * updates the statics, shared preferences and the channel and header holders in that order.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.framework.common.injection.RepositoryProvider;

import com.bumptech.glide.ApiHeaders;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class AppStorage {
    public static String cacheDirPath;
    public static String filesDirPath;
    public static String baseDir;
    public static String channelCode = "1";
    public static String mediaSource = "";
    public static String DeviceId = "";

    /**
     * An empty DeviceId means not yet resolved, so the directory and file work below runs at most
     * until one call succeeds.
     */
    public static String getDeviceId(Context context) {
        if ("".equals(DeviceId)) {
            File cacheDir = context.getCacheDir();
            cacheDirPath = cacheDir.getAbsolutePath();
            File file = new File(cacheDir, "hai/cache");
            if (!file.exists()) {
                file.mkdirs();
            }
            File filesDir = context.getFilesDir();
            File file2 = new File(filesDir, "NovaNovel");
            if (!file2.exists()) {
                file2.mkdirs();
            }
            filesDirPath = file2.getAbsolutePath();
            String identity;
            // This lock is shared with saveDeviceId, so creating or reading the file never
            // interleaves with an overwrite.
            synchronized (TextFiles.class) {
                // The cache is filled once per process; if it is already set, the file is not read
                // again.
                if (TextFiles.identityCache == null) {
                    File dir = new File(filesDirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File identityFile = new File(dir, "IDENTITY");
                    try {
                        // On first run a 36-character random UUID is written, encoded with the
                        // platform default charset.
                        if (!identityFile.exists()) {
                            String uuid = UUID.randomUUID().toString();
                            try (FileOutputStream fileOutputStream = new FileOutputStream(identityFile)) {
                                fileOutputStream.write(uuid.getBytes());
                            }
                        }
                        // Reading the file back makes the cache hold exactly the stored bytes,
                        // whether the file was just written or already existed.
                        TextFiles.identityCache = TextFiles.readFile(identityFile);
                    } catch (Exception e) {
                        // Any I/O failure becomes unchecked and DeviceId stays empty, so the next
                        // call tries again.
                        throw new RuntimeException(e);
                    }
                }
                identity = TextFiles.identityCache;
            }
            DeviceId = identity;
        }
        return DeviceId;
    }

    /**
     * Replaces the file contents and the cache with the given id; with filesDirPath still null,
     * building the directory File throws NullPointerException.
     */
    public static String saveDeviceId(String deviceId) {
        synchronized (TextFiles.class) {
            File dir = new File(filesDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File identityFile = new File(dir, "IDENTITY");
            try {
                try (FileOutputStream fileOutputStream = new FileOutputStream(identityFile)) {
                    fileOutputStream.write(deviceId.getBytes());
                }
                TextFiles.identityCache = TextFiles.readFile(identityFile);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        DeviceId = deviceId;
        return deviceId;
    }

    public static void saveChannel(Context context, String channel, String source) {
        channelCode = channel;
        mediaSource = source;
        // Preferences file "channel" in mode 0 (private) stores the values under keys fc and
        // media_source; apply writes to disk asynchronously.
        SharedPreferences.Editor edit = context.getSharedPreferences("channel", 0).edit();
        edit.putString("fc", channel);
        edit.putString("media_source", source);
        edit.apply();
        RepositoryProvider.setChannel(channelCode);
        String source2 = mediaSource;
        Intrinsics.checkNotNullParameter(source2, "mediaSource");
        // When the store is unset this throws after the channel was saved and passed on, but
        // before ApiHeaders.mediaSource receives the media source.
        if (RepositoryProvider.store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        // Reached only when the repository store is set.
        ApiHeaders.mediaSource = source2;
    }
}
