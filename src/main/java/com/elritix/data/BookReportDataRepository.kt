/*
 * Sends chapter, comment and book-content reports and user blocks to the remote API, and runs each
 * response through singleErrorResolver. Only reportChapter changes local state. When the server
 * reports success, it appends the chapter id to the book's cached shield list. It then invalidates
 * the book_shield_list key in RxStore.
 */
package com.elritix.data

import com.facebook.internal.f_2
import com.elritix.common.transform.RxStore
import io.reactivex.Single
import mapper.ModelMapper
import app.model.Message as CodeResult
import app.model.ComplaintChapter
import app.data.api.SearchApi

/**
 * providers supplies the remote API that every method calls, and the cache that only reportChapter
 * writes.
 */
class BookReportDataRepository(val providers: CoreStore) : SearchApi {


    /**
     * The mapped ComplaintChapter is emitted whether or not status is true. The cache update runs
     * inside map, before anything downstream receives the result.
     */
    fun reportChapter(bookId: Int, chapterId: Int, type: Int): Single<ComplaintChapter> =
        providers.remoteProvider.api.postChapterComplaint(bookId, chapterId, type)
            .map { model ->
                if (model.data.status) {
                    providers.cache.apply {
                        val list = getShieldList(bookId)
                        if (list.isNullOrEmpty()) saveShieldList(bookId, mutableListOf(chapterId))
                        else {
                            // Copies the stored list into a new one. For example, stored [3, 5]
                            // and chapter 8 save [3, 5, 8]. An id that is already present is added
                            // again.
                            val newList = mutableListOf<Int>()
                            newList.addAll(list)
                            newList.add(chapterId)
                            saveShieldList(bookId, newList)
                        }
                    }
                    RxStore.invalidate("book_shield_list")
                }
                ModelMapper.toComplaintChapter(model)
            }.compose(singleErrorResolver())

    /**
     * Calls blockUser with the given id.
     */
    override fun blockUser(blockUserId: String): Single<CodeResult> = providers.remoteProvider
        .api
        .postBlockUser(blockUserId)
        .map { f_2.u(it) }
        .compose(singleErrorResolver())

    /**
     * Calls reportBook with bookId as its first argument and a fixed 0
     * as its second.
     */
    override fun reportBookContent(bookId: Int, type: String): Single<Any> = providers.remoteProvider
        .api
        .postBookContentReport(bookId, 0, type)
        .map { f_2.u(it) }
        .compose(singleErrorResolver())

    /**
     * Reports a comment; unlike reportChapter, it changes no local
     * cache.
     */
    override fun reportComment(commentId: Int, type: Int): Single<ComplaintChapter> = providers.remoteProvider
        .api
        .postCommentComplaint(commentId, type)
        .map { ModelMapper.toComplaintChapter(it) }
        .compose(singleErrorResolver())

}
