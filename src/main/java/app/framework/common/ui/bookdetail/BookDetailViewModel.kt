/*
 * Keeps one book's detail page state in RxJava subjects that the view observes. loadBook sets
 * bookId, cancels every running subscription, then restarts the book, favourite, comment, vote,
 * reward, extension and sale requests, each writing into its own subject. BehaviorSubjects replay
 * their latest value to a late subscriber, while PublishSubjects deliver only what is emitted
 * after subscribing. All subscriptions share one disposables set, so loadBook and onCleared cancel
 * them together, and the request methods read bookId at call time.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ApiService
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookShelfDataRepository
import app.comment.Comment
import app.data.api.BookApi
import app.data.api.CouponApi
import app.data.api.DownloadApi
import app.data.api.ReadingStatsApi
import event.LoadState
import event.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.Book
import app.model.BookTopic
import app.model.ChapterDiscount
import app.model.Message as Message2
import app.model.NewBook
import app.model.Pagination
import app.model.Recommend
import app.model.RewardTopThree
import app.model.SameAuthorBooks
import app.model.ShareInfo
import app.model.TortBookInfo
import io.reactivex.Observable
import usecase.CommentRepository

/**
 * The constructor bookId only seeds the loadBook call in init; after that the mutable bookId
 * property is what every request reads.
 */
class BookDetailViewModel(
    bookId: Int,
    private val bookRepository: BookApi,
    private val userRepository: DownloadApi,
    private val recommendRepository: CouponApi,
    val commentRepository: CommentRepository,
    private val settingsRepository: ApiService,
    private val chapterRepository: ReadingStatsApi
) : ViewModel() {

    /**
     * Latest reward request, kept so requestRewardTopThree can remove it before starting the next
     * one.
     */
    private var rewardTopThreeObserver: ConsumerSingleObserver<*>? = null
    val subscribeIdsSubject: PublishSubject<Resource<ChapterDiscount>> = PublishSubject.create()
    /**
     * If RepositoryProvider returns another type, this cast throws ClassCastException while the
     * view model is being built.
     */
    private val bookShelfRepository =
        RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository
    /**
     * Every subscription here, including the nested vote requests, goes into this set, so one
     * clear() cancels them all.
     */
    val disposables = CompositeDisposable()
    val bookSubject = BehaviorSubject.create<Book>()
    val infoSubject = BehaviorSubject.create<SameAuthorBooks>()
    val commentSubject = BehaviorSubject.create<Pagination<Comment>>()
    val recommendSubject = BehaviorSubject.create<Recommend>()
    val topicSubject = BehaviorSubject.create<List<BookTopic>>()
    val extensionSubject = BehaviorSubject.create<NewBook>()
    val likeSubject: PublishSubject<Resource<Boolean>> = PublishSubject.create()
    /**
     * Each loadBook emits Loading and then either the book or an error here; a subscriber that
     * attaches later gets none of the earlier emissions.
     */
    var bookStateSubject: PublishSubject<Resource<Any>> = PublishSubject.create()
    /**
     * Only loadBook changes this.
     */
    var bookId = bookId
        private set
    val clickVoteSubject: PublishSubject<Pair<Int, Comment>> = PublishSubject.create()
    val voteCommentSubject: PublishSubject<Resource<Pair<Int, Comment>>> = PublishSubject.create()
    val rewardSubject = BehaviorSubject.create<RewardTopThree>()
    val reportInfoSubject: PublishSubject<Resource<List<TortBookInfo>>> = PublishSubject.create()
    val deleteCommentSubject: PublishSubject<Resource<Triple<Int, Int, Message2>>> =
        PublishSubject.create()
    val favoriteSubject = BehaviorSubject.create<Boolean>()
    val shareInfoSubject: PublishSubject<Resource<ShareInfo>> = PublishSubject.create()
    val addToLibrarySubject: PublishSubject<Boolean> = PublishSubject.create()
    val flagSubject: PublishSubject<Boolean> = PublishSubject.create()

    init {
        loadBook(bookId.toString())
    }

    fun observeComments() {
        // A failure becomes an empty Pagination, so commentSubject still gets a value and the
        // chain ends without an error.
        disposables.add(commentRepository.getBookComments(bookId, 5, 1, 1)
            .onErrorReturn { Pagination(emptyList(), 0, -1, "") }
            .doOnSuccess {
                commentSubject.onNext(it)
            }.subscribe())
    }

    fun loadBook(id: String?) {
        // A null id gives 0. A non-numeric string makes toInt throw NumberFormatException before
        // anything is cleared.
        bookId = id?.toInt() ?: 0
        // Clearing first disposes the old book's requests, the vote-tap subscription and the
        // reward observer, so their results cannot reach the subjects after the switch; everything
        // below subscribes again.
        disposables.clear()
        bookStateSubject.onNext(Resource(LoadState.Loading))
        // Reads the book with the false flag, whereas requestRemoteBook passes true.
        disposables.add(bookShelfRepository.getBook(bookId, false)
            .doOnError {
                bookStateSubject.onNext(
                    Resource(
                        LoadState.Error(
                            androidx.appcompat.widget.h_2.c(it, "it", it),
                            androidx.recyclerview.widget.t_2.d(it, "desc")
                        )
                    )
                )
            }
            .doOnSuccess {
                bookStateSubject.onNext(Resource(it))
                bookSubject.onNext(it)
            }
            .toFlowable()
            .flatMapSingle {
                recommendRepository.getBookHotList(bookId, null).doOnSuccess {
                    recommendSubject.onNext(it)
                }
            }
            .subscribe())

        // favoriteSubject updates on every emission: true for a non-empty list, false for an empty
        // one.
        disposables.add(bookShelfRepository.getFavoriteBookShelf(bookId)
            .doOnNext {
                favoriteSubject.onNext(it.isNotEmpty())
            }
            .subscribe())

        observeComments()

        // Only the first tap in each 400 ms window passes. For taps at 0, 150 and 450 ms, votes
        // are sent only for the taps at 0 and 450 ms.
        disposables.add(clickVoteSubject.hide()
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .doOnNext { pair ->
                val item = pair.second
                // Sends the opposite of the comment's current vote state. The request joins the
                // same disposables, so a later clear() cancels it while it is still in flight.
                disposables.add(commentRepository.voteComment(item.commentId, !item.isVoted()).doOnSuccess {
                    item.selected = false
                    // The server accepted the vote, so flip the local state
                    if (item.isVoted()) {
                        // Example: a voted comment with voteNum 12 ends with isVote 0 and voteNum
                        // 11; an unvoted one goes to isVote 1 and 13.
                        item.isVote = 0
                        item.voteNum--
                    } else {
                        item.isVote = 1
                        item.voteNum++
                    }

                    voteCommentSubject.onNext(Resource(pair))
                }.doOnError {
                    // The pair goes out unchanged first, carrying the reset selected flag, and
                    // then an error Resource carries the failure.
                    item.selected = false
                    voteCommentSubject.onNext(Resource(pair))
                    voteCommentSubject.onNext(
                        Resource(
                            LoadState.Error(
                                androidx.appcompat.widget.h_2.c(it, "it", it),
                                androidx.recyclerview.widget.t_2.d(it, "desc")
                            )
                        )
                    )
                }.subscribe())
            }
            .subscribe())

        // This second read of the same book only feeds bookSubject; ignoreElement drops the value
        // after doOnSuccess.
        disposables.add(bookShelfRepository.getBook(bookId, false)
            .doOnSuccess {
                bookSubject.onNext(it)
            }.ignoreElement().subscribe())

        requestRewardTopThree()

        disposables.add(bookRepository.getNewBook(bookId).doOnSuccess {
            extensionSubject.onNext(it)
        }.subscribe())
        requestSubscribeIds()

    }

    /**
     * Reads with the true flag on the io scheduler and updates bookSubject only, not
     * bookStateSubject.
     */
    fun requestRemoteBook() {
        disposables.add(bookShelfRepository.getBook(bookId, true)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSuccess {
                bookSubject.onNext(it)
            }
            .ignoreElement().subscribe())
    }

    fun requestRewardTopThree() {
        // Drop the previous request before starting a new one
        rewardTopThreeObserver?.let { disposables.remove(it) }
        val observer = bookRepository.getRewardTopThree(bookId).doOnSuccess {
            rewardSubject.onNext(it)
        }.subscribe() as ConsumerSingleObserver<*>
        // The next call's CompositeDisposable.remove disposes this request if it is still running.
        // After loadBook's clear(), that removal finds nothing.
        rewardTopThreeObserver = observer
        disposables.add(observer)
    }

    /** True when adding failed because the library is full (ResolvedErrorException code -3). */
    val libraryFull: PublishSubject<Boolean> = PublishSubject.create()
    /** The load errors of bookStateSubject. */
    val bookError: Observable<Resource<Any>> get() = bookStateSubject.filter { it.state is LoadState.Error }
    /** The like taps of the comment rows; the subscription set up in loadBook sends the vote. */
    val clickVoteProofread: PublishSubject<Pair<Int, Comment>> get() = clickVoteSubject
    val deleteResult: PublishSubject<Boolean> = PublishSubject.create()
    /** Same-author books; like infoSubject, nothing in the detail page loads them yet. */
    val bookList: BehaviorSubject<List<app.model.Book>> = BehaviorSubject.create()

    /** Marks the comment as being voted on until voteCommentSubject reports the result. */
    fun vote(position: Int, comment: Comment) {
        comment.selected = true
    }

    /** Removes the book from the library when it is a favourite, else adds it. */
    fun addAndRemoveLibrary(book: Book) {
        // A subject with no value yet counts as not favourite, so the book is added.
        if (favoriteSubject.value == true) {
            // The delete runs on the io scheduler with empty callbacks, so neither its success nor
            // its failure reaches any subject.
            disposables.add(io.reactivex.Completable.fromAction { bookShelfRepository.deleteSingleBookShelf(book.id) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({}, {}))
        } else {
            // A failure emits on libraryFull, not on addToLibrarySubject: false for any error
            // other than a ResolvedErrorException whose code is -3.
            disposables.add(bookShelfRepository.addToDefaultLibrary(book.id).subscribe({ addToLibrarySubject.onNext(true) }, {
                libraryFull.onNext((it as? com.elritix.common.exception.ResolvedErrorException)?.code == -3)
            }))
        }
    }

    /** Shares this book (v1/share.info, share type 1); the answer goes to shareInfoSubject. */
    fun requestShareInfo() {
        // Loading goes out before the request starts, followed by exactly one success or error
        // Resource.
        shareInfoSubject.onNext(Resource(LoadState.Loading))
        disposables.add(chapterRepository.fetchShareInfo(1, bookId).subscribe(
            { shareInfoSubject.onNext(Resource(it)) }, { shareInfoSubject.onNext(Resource(LoadState.Error(it))) }))
    }

    /** The infringement report entries (v1/report.tortBookUrl) for reportInfoSubject. */
    fun requestReportInfo() {
        // Unlike requestShareInfo, no Loading state is emitted; subscribers get only the result or
        // the error.
        disposables.add(bookRepository.getTortBookInfo(bookId).subscribe(
            { reportInfoSubject.onNext(Resource(it)) }, { reportInfoSubject.onNext(Resource(LoadState.Error(it))) }))
    }

    /** Whether and at what price the book is sold whole (v1/chapter.ordered), for subscribeIdsSubject. */
    fun requestSubscribeIds() {
        // loadBook also calls this on each book change, so subscribers can receive one result per
        // book.
        disposables.add(bookRepository.getBookSource(bookId).subscribe(
            { subscribeIdsSubject.onNext(Resource(it)) }, { subscribeIdsSubject.onNext(Resource(LoadState.Error(it))) }))
    }

    override fun onCleared() {
        // clear() leaves the set usable, which is why loadBook can clear it and add new
        // subscriptions.
        disposables.clear()
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts BookDetailViewModel or any supertype; every other class reaches the
            // exception.
            if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return BookDetailViewModel(
                    bookId,
                    RepositoryProvider.getBookRepository(),
                    RepositoryProvider.getUserRepository(),
                    RepositoryProvider.getRecommendRepository(),
                    RepositoryProvider.getCommentRepository(),
                    RepositoryProvider.getSearchRepository(),
                    RepositoryProvider.getProfileRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
