package group.deny.app.util

import java.io.File

object FileUtils {

    /** Deletes everything inside [dir] and keeps the directory itself (settings "clear cache"). */
    @JvmStatic
    fun clearDirectory(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
