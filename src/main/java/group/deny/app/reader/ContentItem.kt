/*
 * Data class grouping a chapter position with its chapter item and optional DiscountItem.
 */
package group.deny.app.reader

data class ContentItem(
  val chapterId: Int,
  val position: Int,
  val direction: Int,
  val autoFlip: Boolean,
  val chapterItem: ChapterItem,
  val unlockItem: DiscountItem?,
)
