package app.framework.common.ui.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.comment.Comment
import app.data.api.BookApi
import app.data.api.SearchApi
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.ComplaintChapter
import app.model.Message2
import app.model.Pagination

import event.LoadState
import event.Resource

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.e_2
import io.reactivex.internal.operators.observable.o_2
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.a_2

import java.util.concurrent.TimeUnit

import usecase.CommentRepository

/**
 * Pushes comment pages, book info and vote results to the page through subjects. Every
 * subscription is registered in disposables.
 */
class CommentViewModel(
    private val bookId: Int, // 目前書籍 id
    private val commentRepository: CommentRepository,
    private val bookRepository: BookApi,
    private val actionRepository: SearchApi
) : ViewModel() {

    private val disposables = CompositeDisposable() // 管理 rxjava 訂閱

    private var page = 0

    val commentsSubject = a_2<Resource<Pagination<Comment>>>() // 評論訊息 給頁面觀察
    val bookSubject = a_2<Book>() // 書籍
    val voteClickSubject = PublishSubject.create<Pair<Int, Comment>>() // 按 讚區 按鈕入口
    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>() // 訊息按讚的結果
    val stateSubject = a_2<Resource<ComplaintChapter>>()
    val commentActionSubject = PublishSubject.create<Resource<Triple<Int, Int, Message2>>>()

    private var sortType: Int = 1

    init {
       disposables.apply {
           val bookInfo = bookRepository.getBookShelf(bookId, checkLatest = false)
           b(d_2(bookInfo) { bookSubject.onNext(it) }.r())

           loadComments()

           val mVoteClickDisposable = o_2(voteClickSubject).l(400L, TimeUnit.MICROSECONDS)
           // Every pair arriving here is wrapped as a Success result carrying the same pair that
           // was clicked.
           b(e_2(mVoteClickDisposable, { voteResultSubject.onNext(Resource(LoadState.Success, it)) }, Functions.d, Functions.c).h())
       }
    }

    private fun loadComments() {
        if (page < 0){ // 已經到底了 頁面顯示 沒有訊息
            commentsSubject.onNext(Resource(LoadState.Empty))
            return
        }
        // Reads page and sortType when called, so callers must set both before calling.
        val comments = j_2(commentRepository.getComments(bookId, 1, page, null, null, sortType)) { Resource(LoadState.Success, it) }
        // Request failures are turned into a LoadState.Error resource, so observers receive an
        // error state rather than a terminated stream.
        disposables.b(
            d_2(SingleOnErrorReturn(comments, { Resource(LoadState.Error) }, null)) { commentsSubject.onNext(it) }.r()
        ) // 訂閱
    }

    /**
     * Starts the new sort order from the first page, and also clears a negative end marker.
     */
    fun changeSortType(sort: Int) {
        page = 0
        sortType = sort
        loadComments()
    }

    override fun onCleared() {
        disposables.e()
    }

    class CommentViewModelFactory(
        private val bookId: Int
    ) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom passes for CommentViewModel or a supertype, so the unchecked cast
            // below holds. Any other class throws.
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
