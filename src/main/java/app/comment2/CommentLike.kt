/*
 * Holds a comment's id and like flag, defaulting to 0 and false.
 */
package app.comment2

data class CommentLike(
    var id:Int = 0,
    var like:Boolean = false,
){
    override fun toString(): String {
        return "CommentLikeEntity(id=$id, like=$like)"
    }
}
