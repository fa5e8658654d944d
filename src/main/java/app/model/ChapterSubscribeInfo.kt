/*
 * Holds a chapter's title, content and read tips with its original, discounted and real prices
 * plus a discount value and text.
 */
package app.model

data class ChapterSubscribeInfo(
    val id: Int,
    val title: String,
    val realPrice: Int,
    val content: String,
    val readTips: String,  //阅读提示
    val type: Int,
    val isNewBook: Boolean,
    val originPrice: Int,
    val discountPrice: Int,
    val dedicatedPremium: Int,
    val discount: Float, //折扣
    val discountText: String //折扣文本
)
