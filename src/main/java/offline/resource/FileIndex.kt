/*
 * Walks a file tree recursively and records each regular file's absolute path under its hashed
 * name, so a later file with the same name replaces the earlier entry.
 */
package offline.resource

import com.elritix.compontent.jsbridge.offline.util.OfflineFileUtils
import java.io.File

object FileIndex {

    // 文件名哈希 -> 文件绝对路径
    @JvmField
    val pathIndex = hashMapOf<String, String>()

    @JvmStatic
    fun indexFiles(file: File) {
        if (!file.exists()) return
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                indexFiles(it)
            }
        } else if (file.isFile) {
            pathIndex[OfflineFileUtils.hashName(file.name)] = file.absolutePath
        }
    }
}
