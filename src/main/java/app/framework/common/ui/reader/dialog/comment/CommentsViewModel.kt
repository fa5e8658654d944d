/*
 * Loads a paged comment list for the book, chapter and paragraph in a RequestCommentModel, and
 * runs votes, deletions and reports on comments. Each outcome is published as a Resource on an Rx
 * subject that the screens observe. The page field is the cursor: loadComments reads it to choose
 * the request and rewrites it from each reply's next value. Vote taps enter voteClickSubject, are
 * debounced per comment in the pipeline built in init, and on success change the Comment object in
 * place before it is emitted again. All subscriptions go into one CompositeDisposable, which
 * onCleared clears.
 */
package app.framework.common.ui.reader.dialog.comment

import androidx.appcompat.widget.h_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.t_2

import app.comment.Comment
import app.framework.common.injection.RepositoryProvider
import app.model.ComplaintChapter
import app.model.Message as Message2
import app.model.Pagination
import event.LoadState
import event.Resource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject as a_2
import java.util.concurrent.TimeUnit
import app.data.api.SearchApi as BookReportRepository
import usecase.CommentRepository

class CommentsViewModel(
    private val requestComment: RequestCommentModel,
    private val commentRepository: CommentRepository,
    private val reportRepository: BookReportRepository
) : ViewModel() {
    /**
     * Page cursor: 0 requests the first page with a Loading state, a negative value means there
     * are no further pages, and any other value is sent as the page to fetch.
     */
    var page = 0
    private val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject, so a screen that subscribes late still gets the latest list state.
     */
    val commentsSubject = a_2.create<Resource<Pagination<Comment>>>()

    val voteClickSubject = PublishSubject.create<Pair<Int, Comment>>()
    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()
    val reportResultSubject = a_2.create<Resource<ComplaintChapter>>()
    val deleteResultSubject = PublishSubject.create<Resource<Triple<Int, Int, Message2>>>()

    // The streams and requests under the names the comment screens use.
    val commentList: a_2<Resource<Pagination<Comment>>> get() = commentsSubject
    val comments: a_2<Resource<Pagination<Comment>>> get() = commentsSubject
    val commentResult: a_2<Resource<Pagination<Comment>>> get() = commentsSubject
    val likeRequests: PublishSubject<Pair<Int, Comment>> get() = voteClickSubject
    val likeResult: PublishSubject<Resource<Pair<Int, Comment>>> get() = voteResultSubject
    val voteResults: PublishSubject<Resource<Pair<Int, Comment>>> get() = voteResultSubject
    val reportResult: a_2<Resource<ComplaintChapter>> get() = reportResultSubject
    val reportResults: a_2<Resource<ComplaintChapter>> get() = reportResultSubject
    val deleteResult: PublishSubject<Resource<Triple<Int, Int, Message2>>> get() = deleteResultSubject
    val deleteResults: PublishSubject<Resource<Triple<Int, Int, Message2>>> get() = deleteResultSubject

    fun loadMore() = loadComments()

    fun voteProofreadClicks(): Observable<Pair<Int, Comment>> = voteClicks()

    init {
        loadComments()
        // Only the last click on each comment in a 400 ms burst reaches the repository, so rapid
        // taps on one comment send a single request.
        disposables.add(voteClicks().groupBy { it.second.commentId }.flatMap { it.debounce(400, TimeUnit.MILLISECONDS) }
                .doOnNext { (position, comment) ->
                    disposables.add(commentRepository.voteComment(comment.commentId, comment.isVoted.not())
                            .doOnSuccess {
                                // The request sent the opposite of isVoted, so the local vote
                                // state and count flip the same way; for example, a voted comment
                                // with voteNum 5 becomes isVote 0 and voteNum 4.
                                comment.selected = false
                                if (comment.isVoted) {
                                    comment.isVote = 0
                                    comment.voteNum--
                                } else {
                                    comment.isVote = 1
                                    comment.voteNum++
                                }
                                voteResultSubject.onNext(Resource(Pair(position, comment)))
                            }
                            .doOnError {
                                // On failure the vote state is left as it was. The comment is
                                // still emitted with selected cleared, and the error follows as a
                                // separate item.
                                comment.selected = false
                                voteResultSubject.onNext(Resource(Pair(position, comment)))
                                voteResultSubject.onNext(Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc"))))
                            }
                            .subscribe())
                }
                .subscribe())
    }

    fun deleteComment(position: Int, commentId: Int) {
        disposables.add(commentRepository.deleteComment(commentId)
                .map {
                    Resource.success(Triple(position, commentId, it))
                }
                .onErrorReturn { Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc"))) }
                .doOnSuccess(deleteResultSubject::onNext)
                .subscribe())
    }

    fun loadComments() {
        when {
            // The first page shows Loading, while a negative cursor emits Empty and sends no
            // request.
            page == 0 -> commentsSubject.onNext(Resource(LoadState.Loading))
            page < 0 -> {
                commentsSubject.onNext(Resource(LoadState.Empty))
                return
            }
        }
        disposables.add(commentRepository
                .getComments(
                        requestComment.bookId,
                        requestComment.type, page, requestComment.chapterId,
                        requestComment.indexOfParagraph, 1)
                .map<Resource<Pagination<Comment>>> { if (it.total == 0) Resource(LoadState.Success) else Resource.success(it) }.onErrorReturn { Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc"))) }
                .delay(if (page == 0) 400L else 0L, TimeUnit.MILLISECONDS)
                .doOnSuccess {
                    commentsSubject.onNext(it)
                    // With no next page in the reply, or on error, the cursor returns to 0, so the
                    // following loadComments fetches the first page again.
                    page = it.data?.next ?: 0
                }
                .subscribe())
    }

    fun voteClicks(): Observable<Pair<Int, Comment>> =
            voteClickSubject.hide()

    fun refresh() {
        page = 0
        loadComments()
    }

    /**
     * Clearing disposes the vote pipeline from init as well as any pending request.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun reportComment(id: Int, content: Int) {
        disposables.add(reportRepository.reportComment(id, content)
                .map { Resource.success(it) }
                .onErrorReturn { Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc"))) }
                .doOnSuccess(reportResultSubject::onNext)
                .subscribe())
    }

    class Factory(private val requestComment: RequestCommentModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only CommentsViewModel or a supertype of it is built, with repositories taken from
            // RepositoryProvider; any other class throws.
            if (modelClass.isAssignableFrom(CommentsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CommentsViewModel(requestComment, RepositoryProvider.commentRepository, RepositoryProvider.bookReportRepository) as T
            }
            throw ClassCastException("not CommentsViewModel")
        }
    }
}
