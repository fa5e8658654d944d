package app.model

/**
 * @description 作者信息
 * @param authorAvatar 作者头像
 * @param authorName 作者名字
 * @param userId 作者ID
 * @param fansNumber 粉丝数
 * @param authorHomeLink 个人主页的deeplink
 * @param followed 是否关注
 */
data class Author(
    val authorAvatar: String,
    val authorName: String,
    val userId: Int,
    val fansNumber: Int,
    val authorHomeLink: String,
    var followed: Boolean = true
)
