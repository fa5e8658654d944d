/*
 * Stores one bookmark as a record whose fields can all be changed after construction.
 */
package app.model

/**
 * Every field is a var, and id is the only nullable one.
 */
data class Bookmark(
    var id: Int?,
    var bookId: Int,
    var chapterId: Int,
    var chapterPosition: Int,
    var indexPosition: Int,
    var chapterTitle: String,
    var markDesc: String,
    var createTime: Long,
    var userId: Int,
)
