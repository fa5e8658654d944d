/*
 * Shows the detail screen for one book, identified by the "book_id" argument that onAttach copies
 * into bookId before any view model is built. onViewCreated sets up the toolbar, the Epoxy
 * DetailController on a four-column grid and the empty/error state helper. It then subscribes
 * click streams and view-model streams, and every subscription goes into disposables. Data
 * arriving on the main thread is stored in fields such as book and recommendInfo and pushed into
 * the controller. Results from launched activities, and each onResume, ask the view model to
 * reload the book.
 */
package app.framework.common.ui.bookdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.FragmentImageAnimator.startResourceReveal
import app.ui.FragmentImageAnimator.startUrlReveal
import app.framework.common.BaseFragment
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.gift.RewardCallback
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.jakewharton.rxbinding3.view.clicks
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.comment.Comment
import app.ui.binding.BookDetailBinding
import app.dialog.LoadingDialog
import group.deny.app.analytics.FacebookAnalytics
import group.deny.highlight.HighlightController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import event.Resource
import app.model.ChapterDiscount
import io.reactivex.internal.functions.Functions
import app.model.Book
import app.model.Score as BookInfo
import app.model.Recommend
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class BookDetailFragment : BaseFragment<BookDetailBinding>(),
    RewardCallback, ScreenAutoTracker {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookDetailBinding {
        return BookDetailBinding.bind(inflater.inflate(R.layout.book_detail_frag, container, false))
    }

    companion object

    /**
     * Filled by the unlock-price subscription in ensureSubscribe and read by the unlock dialog
     * path; stays empty until that subscription first fires.
     */
    var bookName: String = ""

    var bookCover: String = ""

    var bookAuthor: String = ""

    /**
     * Set from bookSubject; while it is null, the add-to-library click does nothing and the
     * download launch in onIntentResult passes a null name.
     */
    var book: Book? = null

    var recommendInfo: Recommend? = null

    var bookInfo: BookInfo? = null

    var bookId: String = ""

    /**
     * Lazy, so bookId must already hold a decimal integer, filled in onAttach, before the first
     * access. The factory passes that int to the view model, and ViewModelProvider returns the
     * same instance for this fragment on later calls.
     */
    val mViewModel by lazy {
        val bookIdInt = Integer.parseInt(bookId)
        val factory = BookDetailViewModel.Factory(bookIdInt)
        ViewModelProvider(this, factory).get(BookDetailViewModel::class.java)
    }

    val mScoreViewModel by lazy {
        val factory =
            ViewModelProvider(this, ScoreViewModel.ViewModelFactory())
        factory.get(ScoreViewModel::class.java)
    }

    val totalComments: MutableList<Comment> by lazy { arrayListOf<Comment>() }

    /**
     * getInt yields 0 when the key is missing, and onViewCreated treats 0 as "no recommend id".
     */
    val recommendId: Int by lazy {
        arguments?.getInt("recommend_id") ?: 0
    }

    val rankType: String by lazy {
        arguments?.getString("rank_type") ?: ""
    }

    /**
     * Falls back to "other" when the caller gave no source page.
     */
    val sourcePage: String by lazy {
        arguments?.getString("source_page") ?: "other"
    }

    lateinit var controller: DetailController

    /**
     * Built on first show or dismiss, so it needs an attached fragment at that point; the same
     * dialog is reused by every loading step below.
     */
    val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    val mReportBookViewModel by lazy {
        val factory =
            ViewModelProvider(this, ReportBookViewModel.Factory())
        factory.get(ReportBookViewModel::class.java)
    }

    val saViewModel by lazy {
        val factory = ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory()
        )
        factory.get(SensorsAnalyticsViewModel::class.java)
    }

    var isReady: Boolean = false

    var stateHelper: DefaultStateHelper? = null

    var reportDialog: BookInfringementReportDialog? = null

    private val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * Activity Result API requires. Only a RESULT_OK return triggers a fresh remote book request.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                mViewModel.requestRemoteBook()
            }
        }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The dollar sign is escaped, so the key is the literal text $title.
            put("\$title", "details")
        }
    }

    override fun getScreenUrl(): String {
        return "details"
    }

    /**
     * Any result other than RESULT_OK, or any request code not listed here, is ignored.
     */
    override fun onIntentResult(data: Intent?, resultCode: Int, requestCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                665 -> mViewModel.loadBook(bookId)
                // Reloads the book and then opens the chapter download screen for this book id,
                // passing 0 and the book name, which may be null if no book has arrived yet.
                666 -> {
                    mViewModel.loadBook(bookId)
                    ChapterDownloadActivity.launcher.start(
                        requireContext(),
                        Integer.parseInt(bookId),
                        0,
                        book?.name
                    )
                }
                776 -> mViewModel.requestRemoteBook()
                777 -> mViewModel.requestRewardTopThree()
            }
        }
    }

    /**
     * Plays the reveal animation in the gift overlay for the chosen position, then asks the view
     * model for the reward top three again.
     */
    override fun onRewardSelected(position: Int) {
        startResourceReveal(
            mBinding.giftSuccessFrame, mBinding.giftSuccessImage,
            position,
            this
        )
        mViewModel.requestRewardTopThree()
    }

    var highlightHelper: HighlightController? = null

    /**
     * Plays the vote-ticket reveal and hands the message text to the controller's extension
     * section.
     */
    override fun showMessage(message: String) {
        startResourceReveal(
            mBinding.giftSuccessFrame, mBinding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
        if (message != null) {
            controller.updateExtension(message)
        }
    }

    override fun showError(errorUrl: String) {
        startUrlReveal(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, errorUrl.orEmpty(), this)
    }

    /**
     * Reads the id here, before any view model is touched, because the lazy mViewModel parses
     * bookId on first use. A missing key leaves bookId as "".
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { bookId = it.getString("book_id") ?: "" }
    }

    /**
     * Detaching here and attaching again in onResume keeps impressions from being counted while
     * the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(mBinding.bookDetailList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.bookDetailList)
        // A non-numeric id such as "abc" becomes 0 for the score lookup instead of throwing.
        mScoreViewModel.searchScore(bookId.toIntOrNull() ?: 0)
        // Runs on every resume, so returning from another screen always refreshes the book.
        mViewModel.requestRemoteBook()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FacebookAnalytics.mFbLogger.logEvent(
            "fb_mobile_content_view",
            bundleOf(
                "fb_content_type" to "product",
                "fb_content_id" to bookId,
                "fb_currency" to "USD"
            )
        )

        mBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        mBinding.toolbar.inflateMenu(R.menu.book_detail_menu)
        mBinding.toolbar.setOnMenuItemClickListener(
            BookDetailClickHandler(this)
        )

        // The controller must exist before the list adapter, the scroll listener and both ensure*
        // methods, because all of them reference it.
        controller = DetailController().apply {
            bookCommentMoreClick = CommentMoreHandler(this@BookDetailFragment)
            setOnEpoxyItemClickedListener(BookDetailEpoxyClickListener(this@BookDetailFragment))
            setOnBookItemVisibleChangeListener(BookShowSensorHandler(this@BookDetailFragment))
            setOnBookItemFullVisibleChangeListener(RecommendShowSensorHandler(this@BookDetailFragment))
            // Top books are cached by rank type, or else by recommend id.
            when {
                rankType.isNotBlank() -> {
                    val bookInfoList = BookDetailCache.cache[rankType]
                    if (bookInfoList != null) {
                        setTopBooks(bookInfoList)
                    }
                }
                recommendId != 0 -> {
                    val bookInfoList = BookDetailCache.cache[recommendId.toString()]
                    if (bookInfoList != null) {
                        setTopBooks(bookInfoList)
                    }
                }
            }
        }
        // An item counts as a partial impression once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        mBinding.bookDetailList.apply {
            setItemViewCacheSize(20)
            // Four columns; the controller's spanSizeLookup decides how many of the four each
            // model takes, so a model spanning 4 fills a whole row.
            layoutManager = GridLayoutManager(requireContext(), 4).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            adapter = controller.adapter
            addItemDecoration(BookDetailSpacingDecoration())
            // The cast holds because the layout manager was set to a GridLayoutManager two
            // statements earlier.
            addOnScrollListener(ToolbarTitleScrollListener(this@BookDetailFragment, layoutManager as GridLayoutManager))
        }
        mBinding.bottomCard.isEnabled = true
        // Bound to the view lifecycle rather than the fragment's, so it follows the view that it
        // controls.
        stateHelper = DefaultStateHelper(mBinding.bookDetailListStatus).apply {
            setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(
                getString(R.string.something_went_wrong),
                SwitchClickListener(this@BookDetailFragment, 0)
            )
            bindLifecycle(viewLifecycleOwner)
        }

        // Called after controller and stateHelper are assigned, since the handlers and subscribers
        // they set up use both.
        ensureListener()
        ensureSubscribe()
    }

    /**
     * Each click stream runs a handler built from this fragment; ON_ERROR_MISSING reports errors
     * instead of swallowing them.
     */
    private fun ensureListener() {
        mBinding.bookDetailRead.clicks()
            .subscribe({
                ReadListener(this).invoke(Unit)
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .let { disposables.add(it) }
        mBinding.clAddLibrary.clicks()
            .subscribe({
                // Clicks that come before the first book arrives are dropped.
                val effectBook = book ?: return@subscribe
                mViewModel.addAndRemoveLibrary(effectBook)
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).let { disposables.add(it) }
        mBinding.unlockView.clicks()
            .subscribe({ UnlockListener2(this).invoke(Unit) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .let { disposables.add(it) }
        mBinding.sendGift.clicks().subscribe({
            SendGiftListener(this).invoke(Unit)
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION).let {
            disposables.add(it)
        }
    }

    private fun ensureSubscribe() {
        // When a user block completes, the loading dialog closes and the book is reloaded so the
        // page reflects the block.
        mReportBookViewModel.observeBlockUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mLoadingDialog.dismiss()
                mViewModel.loadBook(bookId)
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .let { disposables.add(it) }
        // Only a true value shows the library-full toast; false passes through silently.
        mViewModel.libraryFull.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it) {
                    Toast.makeText(requireContext(), R.string.library_full, Toast.LENGTH_SHORT).show()
                }
            }.subscribe()
            .let { disposables.add(it) }
        // The first book switches the state helper from loading or error to content, and each
        // later book replaces the controller's data.
        mViewModel.bookSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                book = it
                stateHelper?.showContent()
                controller.setBook(it)
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .let { disposables.add(it) }
        mViewModel.commentSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                controller.setComments(it.data, it.total)
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .let { disposables.add(it) }
        mViewModel.recommendSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                recommendInfo = it
                controller.setRecommend(it)
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .let { disposables.add(it) }
        // A true value means the book is already in the library, so the add button is disabled.
        mViewModel.favoriteSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mBinding.clAddLibrary.isEnabled = !it
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .let { disposables.add(it) }
        mViewModel.bookError.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                stateHelper?.showError()
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .let { disposables.add(it) }
        mViewModel.infoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                controller.setSameAuthorBooks(it)
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .let { disposables.add(it) }
        // doOnNext runs the result handler before the subscriber closes the dialogs, so the
        // handler still sees reportDialog before it is set to null.
        mReportBookViewModel.reportResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { ReportResultHandler(this).invoke(it) }
            .subscribe({
                mLoadingDialog.dismiss()
                reportDialog?.dismiss()
                reportDialog = null
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .let { disposables.add(it) }
        mReportBookViewModel.reportCommentResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { ReportCommentResultHandler(this).invoke(it) }
            .subscribe({
                mLoadingDialog.dismiss()
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            .let { disposables.add(it) }
        mViewModel.voteCommentSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mLoadingDialog.dismiss()
            }.subscribe()
            .let { disposables.add(it) }
        // throttleFirst passes the first click and drops others for one second. For clicks at 0,
        // 400 and 1200 ms, the votes at 0 and 1200 go through. Each passed click shows the loading
        // dialog, which voteCommentSubject later dismisses.
        mViewModel.clickVoteProofread.hide()
            .throttleFirst(1000.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mLoadingDialog.show()
                mViewModel.vote(it.first, it.second)
            }.subscribe()
            .let { disposables.add(it) }
        // The share handler runs first, then the loading dialog is closed.
        mViewModel.shareInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { ShareInfoHandler(this).invoke(it) }
            .doOnNext {
                mLoadingDialog.dismiss()
            }.subscribe()
            .let { disposables.add(it) }
        mViewModel.rewardSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                controller.setTopFans(it)
            }.subscribe()
            .let { disposables.add(it) }
        // The delete handler reacts to the result before the loading dialog is closed.
        mViewModel.deleteCommentSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { DeleteMessageHandler(this).invoke(it) }
            .doOnNext {
                mLoadingDialog.dismiss()
            }.subscribe()
            .let { disposables.add(it) }
        mViewModel.extensionSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                controller.setBookExtension(it)
            }.subscribe()
            .let { disposables.add(it) }
        mViewModel.deleteResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .subscribe()
            .let { disposables.add(it) }
        // Score results come from the separate score view model that onResume queries.
        disposables.add(
            mScoreViewModel.observeScores()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    ScoreSubscriber(this).invoke(it)
                }.subscribe()
        )
        disposables.add(
            mViewModel.bookList.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    controller.setBookList(it)
                }.subscribe()
        )
        // The unlock bar shows for a book sold whole that this user has not bought; UnlockListener2
        // hands discount, real and original price (kept in bookAuthor, bookName, bookCover) on to
        // the unlock dialog. The subject keeps no value, and the model's first answer may come
        // before this listens, so it is asked again once it does.
        disposables.add(
            Observable.combineLatest(mViewModel.bookSubject, mViewModel.subscribeIdsSubject.filter { it.data != null },
                BiFunction { b: Book, r: Resource<ChapterDiscount> -> b to r.data!! })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (b, info) ->
                    bookAuthor = info.discount
                    bookName = info.realPrice
                    bookCover = info.originalPrice
                    // For example, wholeSubscribe true with vipOnly false shows the bar, while
                    // vipOnly true hides it even for a whole-book sale.
                    mBinding.unlockView.visibility = if (b.wholeSubscribe && !info.vipOnly) View.VISIBLE else View.GONE
                }, Functions.ON_ERROR_MISSING)
        )
        mViewModel.requestSubscribeIds()
        // Report info is handed to ReportSubscriber with this fragment.
        disposables.add(
            mViewModel.reportInfoSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ReportSubscriber(this).invoke(it) }, Functions.ON_ERROR_MISSING)
        )
    }
}
