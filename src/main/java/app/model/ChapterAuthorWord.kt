/*
 * chapterId is fixed, but the three author strings can be reassigned after construction.
 */
package app.model

/**
 * Reassigning a var changes hashCode, so don't mutate an instance while it is a hash key.
 */
data class ChapterAuthorWord(
    val chapterId: Int,
    var authorName: String,
    var authorAvatar: String,
    var authorWord: String
)
