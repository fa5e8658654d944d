package usecase

import app.comment.Comment
import app.comment.PostCommentResult
import app.model.Message as Message2
import app.model.Pagination
import io.reactivex.Single

/**
 * Book comments: the five calls CommentDataRepository makes to v1/comment.*, and the names the
 * screens call them by.
 */
interface CommentRepository {

    fun deleteComment(id: Int): Single<Message2>

    /** v1/comment.post: the book, the chapter, the comment type, the text and the score. */
    fun sendComments(id: Int, replyId: Int, topId: Int, content: String, type: Int): Single<PostCommentResult>

    /** v1/comment.list with the chapter filter: book, comment type, offset, chapter, paragraph, order. */
    fun getNewComments(bookId: Int, lastId: Int?, chapterId: Int, limit: Int?, offset: Int?, type: Int): Single<Pagination<Comment>>

    /** v1/comment.list without filters: book, limit, order, comment type. */
    fun getComments(bookId: Int, limit: Int?, lastId: Int?, offset: Int?): Single<Pagination<Comment>>

    fun submitCommentLike(id: Int, liked: Boolean): Single<Message2>

    /** The detail page's first comments: [limit] of them, in [order], of [type]. */
    fun getBookComments(bookId: Int, limit: Int, order: Int, type: Int): Single<Pagination<Comment>> =
        getComments(bookId, limit, order, type)

    /** One page of the comment list: [type] comments at [offset], sorted by [sort]. */
    fun getComments(bookId: Int, type: Int, offset: Int, chapterId: Int?, paragraph: Int?, sort: Int): Single<Pagination<Comment>> =
        getNewComments(bookId, type, offset, chapterId, paragraph, sort)

    fun voteComment(id: Int, vote: Boolean): Single<Message2> = submitCommentLike(id, vote)

    fun postComment(bookId: Int, chapterId: Int, commentType: Int, text: String, score: Int): Single<PostCommentResult> =
        sendComments(bookId, chapterId, commentType, text, score)
}
