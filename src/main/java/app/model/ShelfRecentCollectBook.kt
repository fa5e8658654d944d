package app.model

/**
 * 收藏的上一次阅读书
 *
 * @param id 小说ID
 * @param sectionId 部ID
 * @param userId 作者ID
 * @param name 小说名字
 * @param tags 标签
 * @param status 书籍状态
 * @param className 分类名称
 * @param subclassName 子分类名称
 * @param cover 封面图
 * @param score 评分
 * @param bookTag 小说标签
 * @param vipBookLabel 是否vip书籍标签
 * @param totalPv 总阅读量
 */
data class ShelfRecentCollectBook(
    val id: Int,
    val sectionId: Int,
    val userId: Int,
    val name: String,
    val tags: String,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: Image?,
    val score: Float,
    val bookTag: String,
    val vipBookLabel: Int,
    val totalPv: String
)
