/*
 * Holds a mutable record tying a book and chapter to a read time.
 */
package app.model

data class HistoryOp(var id: Long,
                     var bookId: Int,
                     var chapterId: Int,
                     var readTime: Int)
