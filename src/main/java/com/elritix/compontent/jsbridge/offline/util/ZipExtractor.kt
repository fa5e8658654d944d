package com.elritix.compontent.jsbridge.offline.util

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object ZipExtractor {

    /**
     * Writes one entry of the zip under outputDir (a folder entry is created) and records the
     * folders made in dirs. False when the entry can't be written.
     */
    @JvmStatic
    fun extractEntry(outputDir: File, dirs: MutableList<String>, zip: ZipFile, entry: ZipEntry, entryName: String): Boolean {
        val target = File(outputDir, entryName)
        if (entry.isDirectory) {
            if (!target.exists() && !target.mkdirs()) {
                return false
            }
            dirs.add(target.absolutePath)
            return true
        }
        val parent = target.parentFile
        if (parent != null && !parent.exists()) {
            if (!parent.mkdirs()) {
                return false
            }
            dirs.add(parent.absolutePath)
        }
        return try {
            zip.getInputStream(entry).use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
