package offline.resource

import app.offline.OfflinePackageInfo
import com.elritix.compontent.jsbridge.offline.util.OfflineFileUtils
import com.elritix.compontent.jsbridge.offline.util.ZipExtractor
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipFile
import kotlin.jvm.internal.Ref

class PackageDownloadCallback(
    val zipFilePath: String,
    val destDirPath: String,
    val packageInfo: OfflinePackageInfo,
    val latch: CountDownLatch,
    val success: Ref.BooleanRef
) : OfflineFileUtils.ProgressListener {
    override fun onDownloadSuccess() {
        val zipFile = if (OfflineFileUtils.isSpace(zipFilePath)) null else File(zipFilePath)
        val outputDir = if (OfflineFileUtils.isSpace(destDirPath)) null else File(destDirPath)
        if (zipFile != null && outputDir != null) {
            // 记录已解压文件
            val dirs = ArrayList<String>()
            ZipFile(zipFile).use { zip ->
                val entries = zip.entries()
                var outPassword: String? = null
                if (!OfflineFileUtils.isSpace(outPassword)) {
                    while (entries.hasMoreElements()) {
                        val entryName = entries.nextElement().name.replace("\\", "/")
                        // 过滤非法压缩包
                        if (entryName.contains("../")) {
                            continue
                        }
                        outPassword!!
                    }
                } else {
                    while (entries.hasMoreElements()) {
                        val entry = entries.nextElement()
                        val entryName = entry.name.replace("\\", "/")
                        // 过滤非法压缩包
                        if (!entryName.contains("../")) {
                            if (!ZipExtractor.extractEntry(outputDir, dirs, zip, entry, entryName)) {
                                return@use
                            }
                        }
                    }
                }
            }
        }
        File(zipFilePath).delete()
        packageInfo.filePath = destDirPath
        latch.countDown()
    }

    override fun onDownloadFailed(e: Exception) {
        success.element = false
        latch.countDown()
    }

    override fun onDownloadProgress(progress: Int) {
    }
}
