/*
 * Wraps a status code and description around one complaint chapter payload.
 */
package app.model

data class ComplaintChapter(
    val code:Int,
    val desc:String,
    val data: ComplaintChapterData
)
