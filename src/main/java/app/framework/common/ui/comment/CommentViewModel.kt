/*
 * Holds the comment screen state for one book as Rx subjects that the page observes. Construction
 * loads the book once, requests the first page of comments and starts listening to vote clicks.
 * Every request is added to disposables, so onCleared cancels whatever is still pending. Comment
 * loading, deleting and reporting turn errors into Resource error values with onErrorReturn, so
 * each of those chains reaches its doOnSuccess observer instead of failing.
 */
package app.framework.common.ui.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.comment.Comment
import app.data.api.BookApi
import app.data.api.SearchApi
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.ComplaintChapter
import app.model.Message as Message2
import app.model.Pagination

import event.LoadState
import event.Resource

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import usecase.CommentRepository

class CommentViewModel(
    private val bookId: Int, // 目前書籍 id
    val commentRepository: CommentRepository,
    private val bookRepository: BookApi,
    private val actionRepository: SearchApi
) : ViewModel() {

    val disposables = CompositeDisposable() // 管理 rxjava 訂閱

    /**
     * Page index sent to getComments. A negative value means there are no further pages, and
     * loadComments then only emits Empty. changeSortType resets it to 0.
     */
    var page = 0

    val commentsSubject = BehaviorSubject.create<Resource<Pagination<Comment>>>() // 評論訊息 給頁面觀察
    val bookSubject = BehaviorSubject.create<Book>() // 書籍
    val voteClickSubject = PublishSubject.create<Pair<Int, Comment>>() // 按 讚區 按鈕入口
    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>() // 訊息按讚的結果
    val stateSubject = BehaviorSubject.create<Resource<ComplaintChapter>>()
    val commentActionSubject = PublishSubject.create<Resource<Triple<Int, Int, Message2>>>()

    /**
     * Sort order sent with every comment request. It starts at 1 and only changeSortType changes
     * it.
     */
    private var sortType: Int = 1

    init {
       disposables.apply {
           val bookInfo = bookRepository.getBook(bookId, forceRefresh = false)
           // Both subscribe handlers are empty, so a failed book load is dropped here.
           add(bookInfo.doOnSuccess(CommentBookObserver(this@CommentViewModel)).subscribe({}, {}))

           loadComments()

           // throttleFirst passes the first click and drops any other click in the next 400 ms.
           // For example, clicks at 0 ms and 300 ms send one vote, and a click at 450 ms sends a
           // second.
           val mVoteClickDisposable = voteClickSubject.hide().throttleFirst(400L, TimeUnit.MILLISECONDS)
           // Each click sends the vote; CommentVoteSubscriber reports the result on voteResultSubject.
           add(mVoteClickDisposable.subscribe(CommentVoteSubscriber(this@CommentViewModel)))
       }
    }

    fun loadComments() {
        if (page < 0){ // 已經到底了 頁面顯示 沒有訊息
            commentsSubject.onNext(Resource(LoadState.Empty))
            return
        }
        // Only page and sortType vary between calls. The 1 and the two nulls are passed unchanged
        // every time.
        val comments = commentRepository.getComments(bookId, 1, page, null, null, sortType).map(CommentPageMapper)
        // A bare subscribe() is enough because onErrorReturn has already turned any error into a
        // value before doOnSuccess.
        disposables.add(
            comments.onErrorReturn { Resource(LoadState.Error(it)) }.doOnSuccess(CommentPageObserver(this)).subscribe()
        ) // 訂閱
    }

    fun changeSortType(sort: Int) {
        // Resetting page before loading makes the new order start from its first page instead of
        // continuing at the old index.
        page = 0
        sortType = sort
        loadComments()
    }

    /** Deletes the user's own comment at [position]; the result goes to commentActionSubject. */
    fun deleteComment(position: Int, commentId: Int) {
        disposables.add(commentRepository.deleteComment(commentId)
            .map(CommentDeleteMapper(position, commentId))
            .onErrorReturn { Resource(LoadState.Error(it)) }
            .doOnSuccess(CommentDeleteObserver(this))
            .subscribe())
    }

    /** Reports a comment for [issueType]; the result goes to stateSubject. */
    fun reportComment(commentId: Int, issueType: Int) {
        disposables.add(actionRepository.reportComment(commentId, issueType)
            .map(CommentReportMapper)
            .onErrorReturn { Resource(LoadState.Error(it)) }
            .doOnSuccess(CommentReportObserver(this))
            .subscribe())
    }

    override fun onCleared() {
        // Cancels every pending request, so no result is delivered to the subjects after the view
        // model is cleared.
        disposables.dispose()
    }

    /**
     * Builds the view model with the bookId given here and the repositories from
     * RepositoryProvider. Asking it for any other class throws.
     */
    class CommentViewModelFactory(
        private val bookId: Int
    ) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CommentViewModel::class.java)) {
                return CommentViewModel(
                    bookId,
                    RepositoryProvider.getCommentRepository(),
                    RepositoryProvider.getBookRepository(),
                    RepositoryProvider.getBookReportRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
