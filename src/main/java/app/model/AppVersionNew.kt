package app.model

/**
 * App版本更新数据实体
 */
data class AppVersionNew(
    val content:String,//更新内容介绍
    val downloadUrl:String,//下载网址
    val forcedUpdate:Int,//是否强制更新
    val siteName:String,//站点名称
    val title:String,//标题
    val updateVersion:Int,//需要更新的版本
    val version:String,//更新版本号
    val versionCode:Int//版本号
    , val abTest : Boolean
)
