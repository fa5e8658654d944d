/*
 * Immutable record tying a book and chapter id to a chapter title and a time.
 */
package app.model

data class BatchSubscribeDetail(
    val bookId: Int,
    val chapterId: Int,
    val time: Long,//秒
    val chapterTitle: String
)
