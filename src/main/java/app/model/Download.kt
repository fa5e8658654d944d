/*
 * Holds one book's download record for a user; cover may be null, while state, chapter counts and
 * update time are plain numbers.
 */
package app.model

data class Download(
    val userId: Int,
    val bookId: Int,
    val bookName: String,
    val subClassName: String,
    val cover: Image?,
    val downloadState: Int,
    val downloadedChapterNum: Int,
    val chapterId: Int,
    val updateTime: Long,
    val downloadingChapterNum: Int
)
