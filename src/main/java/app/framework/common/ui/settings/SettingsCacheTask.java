/*
 * A Callable that, in mode 0, clears three caches on the calling thread and returns Boolean.TRUE:
 * the image disk cache, the directory at AppConfig.ROOT_DIR_PATH, and a cache subdirectory under
 * AppStorage.cacheDirPath. Any other mode returns null. The image cache step checks for a
 * background thread, so call() has to run off the main thread.
 */
package app.framework.common.ui.settings;

import androidx.fragment.app.Fragment;

import app.storage.AppStorage;

import com.bumptech.glide.util.Util;

import group.deny.app.util.FileUtils;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import core.AppConfig;

import com.elritix.compontent.jsbridge.offline.util.OfflineFileUtils;

/**
 * Mode 0 clears caches for a SettingsFragment target; any other mode does nothing.
 */
public final class SettingsCacheTask implements Callable {

    /**
     * Chooses the branch in call(); only 0 does any work.
     */
    public final int mode;
    /**
     * Cast to SettingsFragment in mode 0, so in that mode it must be one or a ClassCastException
     * results.
     */
    public final Object target;

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                {
                    // Clears the image disk cache, the offline package directory and the app cache directory.
                    Fragment fragment = (SettingsFragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(fragment.requireContext());
                    Objects.requireNonNull(glide);
                    // On the main thread this throws before anything is deleted, so none of the
                    // three caches is touched.
                    if (!Util.isOnBackgroundThread()) {
                        throw new IllegalArgumentException("You must call this method on a background thread");
                    }
                    glide.clearDiskCache();
                    String str = AppConfig.ROOT_DIR_PATH;
                    // An unset root path throws after the image cache has already been cleared, so
                    // the two directory steps do not run.
                    if (str == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ROOT_DIR_PATH");
                        throw null;
                    }
                    java.io.File file = new File(str);
                    // A missing root directory is skipped, not created.
                    if (file.exists()) {
                        OfflineFileUtils.deleteRecursively(file);
                    }
                    String str2 = AppStorage.cacheDirPath;
                    File file2 = new File(str2, "hai/cache");
                    // The directory is created when absent, so clearDirectory always gets a path
                    // that exists.
                    if (!file2.exists()) {
                        file2.mkdirs();
                    }
                    FileUtils.clearDirectory(file2);
                    // TRUE is returned only after all three steps finish; any exception goes to
                    // the caller instead.
                    return Boolean.TRUE;
                }
            default:
                // The other mode was Firebase's heartbeat writer, merged in by the shrinker: dropped.
                return null;
        }
    }

    public SettingsCacheTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
