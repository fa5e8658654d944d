/*
 * Implements CommentRepository by building a CommentApi proxy from the ApiClient inside the
 * injected clients holder for each call, sending one request and adapting the reply into a Single.
 * Every reply first passes through singleErrorResolver, and then shared mapping helpers turn it
 * into app models. getComments also deletes the local like rows of each fetched comment before it
 * emits the page. deleteComment, getComments and submitCommentLike subscribe on Schedulers.io().
 * sendComments and getNewComments set no scheduler, so they run wherever the caller subscribes.
 */
package com.elritix.data.comment

import androidx.appcompat.app.o_2
import comment.CommentApi
import com.facebook.appevents.codeless.internal.b_2
import com.facebook.internal.f_2
import com.google.android.play.core.assetpacks.q_2
import com.elritix.common.network.ApiClient
import com.elritix.data.singleErrorResolver
import com.elritix.data.comment.database.AppDatabase
import com.elritix.data.comment.network.model.CommentPostModel
import database.DatabaseHolder
import app.model.Message as Message2
import app.model.Pagination
import app.comment.Comment
import app.comment.CommentData
import app.comment.PostCommentResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import usecase.CommentRepository

/**
 * The casts need clients.d to wrap an ApiClient, and getComments also needs clients.e to wrap a
 * DatabaseHolder whose database is an AppDatabase; any other type throws ClassCastException.
 */
class CommentDataRepository(
    val clients: q_2,
) : CommentRepository {

    override fun deleteComment(id: Int): Single<Message2> {
        return ((clients.d as com.airbnb.epoxy.a_2).a as ApiClient).create(CommentApi::class.java)
            .deleteComment(id)
            .subscribeOn(Schedulers.io())
            .compose(singleErrorResolver())
            .map { f_2.u(it) }
    }

    override fun sendComments(
        id: Int,
        replyId: Int,
        topId: Int,
        content: String,
        type: Int
    ): Single<PostCommentResult> {
        // CommentPostModel takes its arguments as id, content, topId, replyId, type, an order that
        // differs from this method's parameters. A reply whose data is null yields a
        // PostCommentResult with null data.
        return ((clients.d as com.airbnb.epoxy.a_2).a as ApiClient).create(CommentApi::class.java)
            .postComment(CommentPostModel(id, content, topId, replyId, type))
            .compose(singleErrorResolver())
            .map { result ->
                PostCommentResult(result.code, result.desc, result.data?.let { CommentData(it.commentId) })
            }
    }

    /**
     * Page size is fixed at 15 starting from offset, so offset 30 asks for items 30 to 44.
     */
    override fun getNewComments(
        bookId: Int,
        commentType: Int?,
        offset: Int,
        chapterId: Int?,
        paragraph: Int?,
        order: Int
    ): Single<Pagination<Comment>> {
        // chapterId and paragraph are passed through as given, even when null.
        return ((clients.d as com.airbnb.epoxy.a_2).a as ApiClient).create(CommentApi::class.java)
            .listComments(bookId, commentType, 2, offset, 15, chapterId, paragraph, 1, order, 0)
            .compose(singleErrorResolver())
            .map { page -> f_2.v(page) { page.data.map { b_2.R(it) } } }
    }

    /**
     * A null limit becomes 15 and offset is fixed at 0, so only the first page is ever requested.
     */
    override fun getComments(
        bookId: Int,
        limit: Int?,
        order: Int?,
        commentType: Int?
    ): Single<Pagination<Comment>> {
        return ((clients.d as com.airbnb.epoxy.a_2).a as ApiClient).create(CommentApi::class.java)
            .listCommentsSimple(bookId, commentType, 2, 0, limit ?: 15, order, 1)
            .compose(singleErrorResolver())
            .map { page -> f_2.v(page) { page.data.map { b_2.R(it) } } }
            .map { pagination ->
                // Drop the locally stored entries for every comment that was fetched.
                pagination.data.map { item ->
                    (((clients.e as o_2).a as DatabaseHolder).database as AppDatabase)
                        .commentLikeDao()
                        .deleteById(item.commentId)
                }
                // The deletions above are side effects only, and the page passes through
                // unchanged.
                pagination
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * liked true sends "give"; false sends "cancel".
     */
    override fun submitCommentLike(id: Int, liked: Boolean): Single<Message2> {
        return ((clients.d as com.airbnb.epoxy.a_2).a as ApiClient).create(CommentApi::class.java)
            .voteComment(id, if (liked) "give" else "cancel")
            .subscribeOn(Schedulers.io())
            .compose(singleErrorResolver())
            .map { f_2.u(it) }
    }
}
