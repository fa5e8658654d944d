package group.deny.app.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object PackageUtils {

    /** The installed version code of this app. */
    fun versionCode(context: Context): Int =
        PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(context.packageName, 0)
        ).toInt()
}
