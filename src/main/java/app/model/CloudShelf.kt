/*
 * One cloud shelf book with its favourite and update times, last chapter, and a nullable cover.
 */
package app.model

data class CloudShelf(
    val bookId:Int,
    val favTime:Long,
    val bookName:String,
    val bookUpdate:Long,
    val lastChapterId:Int,
    val lastChapterTitle:String,
    val cover:Image?,
    val isGive:Boolean,
    val status:Int
)
