/*
 * Describes a downloadable offline module package; pendingUpgrade defaults to true, and filePath
 * must be given.
 */
package app.offline

data class OfflinePackageInfo(
    val updateTime: Int, //更新时间
    val modelName: String, //模块名
    val url: String, //下载地址
    val packageSize: Long, //包大小
    var pendingUpgrade: Boolean = true,
    var filePath: String?
)
