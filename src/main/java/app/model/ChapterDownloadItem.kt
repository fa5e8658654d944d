/*
 * Describes one chapter's download pricing: the origin price and the discounted real price.
 */
package app.model

data class ChapterDownloadItem(
    val chapterNum: Int,
    val chapterTitle: String,
    val chapterCodeDesc: String,
    val count: Int,
    val discount: Float,
    val discountRelief: String,
    val ifDiscountPrice: Int,
    /**
     * 原始价格
     */
    val originPrice: Int,
    /**
     * 打折价格
     */
    val realPrice: Int,
    val discountReliefZH: String,
    val chapterId: Int) {
    /**
     * It is declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var selected: Boolean = false
}
