package com.elritix.compontent.jsbridge.offline.util

import java.io.File
import java.security.MessageDigest

object OfflineFileUtils {

    /**
     * Told how a package download goes.
     */
    interface ProgressListener {
        fun onDownloadSuccess()

        fun onDownloadFailed(e: Exception)

        fun onDownloadProgress(progress: Int)
    }

    // True for null and for text of blanks only.
    @JvmStatic
    fun isSpace(s: String?): Boolean = s == null || s.isBlank()

    // MD5 of the name as lower-case hex; packages and index entries are named by it.
    @JvmStatic
    fun hashName(name: String): String =
        MessageDigest.getInstance("MD5").digest(name.toByteArray())
            .joinToString("") { "%02x".format(it) }

    // True when the file exists and is writable, or can be created.
    @JvmStatic
    fun canWrite(file: File): Boolean {
        if (file.exists()) {
            return file.isFile && file.canWrite()
        }
        file.parentFile?.mkdirs()
        return file.createNewFile()
    }

    @JvmStatic
    fun deleteDirectory(dir: File): Boolean = dir.deleteRecursively()

    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
}
