/*
 * Streams an OkHttp response body into the file at filePath and reports progress, success or
 * failure to the ProgressListener. onResponse makes sure AppConfig.ROOT_DIR_PATH exists. It then
 * rejects unsuccessful responses and unwritable targets. Otherwise it copies the body in 2048-byte
 * chunks and reports a percentage after each chunk when the length is known. onFailure passes
 * transport errors to the same listener.
 */
package com.elritix.compontent.jsbridge.offline.net

import com.elritix.compontent.jsbridge.offline.util.OfflineFileUtils
import core.AppConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DownloadCallback(private val listener: OfflineFileUtils.ProgressListener, private val filePath: String) : Callback {

    override fun onResponse(call: Call, response: Response) {
        val file = File(AppConfig.ROOT_DIR_PATH)
        if (!file.exists()) {
            file.mkdirs()
        }
        val downloadFile = File(filePath)
        // A null body returns without calling the listener at all.
        val body = response.body ?: return
        var inputStream: InputStream? = body.byteStream()
        val total = body.contentLength()
        // The body is closed before failing, and the target file is never opened for a bad status.
        if (!response.isSuccessful) {
            body.close()
            listener.onDownloadFailed(IOException("Unexpected HTTP status ${response.code}"))
            return
        }
        if (inputStream == null || !OfflineFileUtils.canWrite(downloadFile)) {
            downloadFile.toString()
            body.close()
            listener.onDownloadFailed(IOException("Cannot write $downloadFile"))
            return
        }
        val buffer = ByteArray(2048)
        var length: Int
        var sum: Long = 0
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(downloadFile)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
                sum += read.toLong()
                // Percentage of the body written so far
                if (total > 0) {
                    // For example, 512 of 2048 bytes gives 25. An unknown length of -1 skips
                    // progress reports entirely.
                    length= ((sum * 1.0f / total) * 100).toInt()
                    listener.onDownloadProgress(length)
                }
            }
            outputStream.flush()
            listener.onDownloadSuccess()
        } catch (e: Exception) {
            listener.onDownloadFailed(e)
        } finally {
            // Close errors are swallowed, so they cannot add a second callback after success or
            // failure was already reported.
            try {
                inputStream.close()
                outputStream?.close()
            } catch (e: IOException) {
            }
        }

    }

    override fun onFailure(call: Call, e: IOException) {
        listener.onDownloadFailed(e)
    }
}
