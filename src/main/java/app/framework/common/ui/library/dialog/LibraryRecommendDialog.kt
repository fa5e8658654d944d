/*
 * Shows a centered dialog with a horizontal, snapping list of recommended books taken from the
 * "recommends" Parcelable argument. An Epoxy controller renders that group. Its click listener
 * either opens a book's detail page, after caching a pager built from every book in the group
 * under the group id, or asks the view model to add the book to the library. Each click and the
 * first display are reported to analytics. Both view models are created lazily with this fragment
 * as owner. Subscriptions to their subjects start in onViewCreated and are cleared in
 * onDestroyView, and item visibility callbacks drive the analytics show timers.
 */
package app.framework.common.ui.library.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.BookDetailCache
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.discount.DiscountRouteConsumer
import app.framework.common.ui.library.LibraryActionConsumer
import app.framework.common.ui.library.RecommendDialogViewModel
import app.scheduler.AppSchedulers
import app.ui.GravitySnapHelper
import app.ui.binding.RecommendListBinding
import app.ui.dialog.DialogClickListener
import app.util.AppUtils

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R

import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import app.framework.common.ui.library.bookId
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener

import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo

/**
 * Alias for the binding's recommendBookList view, used for every RecyclerView setup below.
 */
private val RecommendListBinding.rvRecommendBookList get() = recommendBookList

class LibraryRecommendDialog : DialogFragment() {
    lateinit var mBinding: RecommendListBinding

    /**
     * Read once from arguments on first access; stays null if the fragment was created without a
     * "recommends" entry.
     */
    private val recommendItem: LibraryRecommendItem? by lazy {
        arguments?.getParcelable("recommends")
    }
    private val disposables = CompositeDisposable()

    /**
     * Because the provider is scoped to this fragment, the factory and its book list are only used
     * the first time the view model is created for this owner.
     */
    private val recommendViewModel: RecommendDialogViewModel by lazy {
        ViewModelProvider(this,
            RecommendDialogViewModel.Factory(recommendItem?.data ?: emptyList()))
            .get(RecommendDialogViewModel::class.java)
    }

    /**
     * Holds the pager info built on the last book click; it is also put into BookDetailCache.
     */
    private var bookShelfData: BookDetailViewPagerInfo? = null

    private val sensorsAnalyticsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory())
            .get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Kept as a Lazy object rather than a delegate, so it is read through .value.
     */
    private val epoxyVisibilityTracker = lazy {
        EpoxyVisibilityTracker()
    }

    private val controller by lazy {
        RecommendDialogController().apply {
            setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener { override fun onClick(type: Int, data: Any?, source: String?, sensorsData: ItemSensorData?) {
                when (type) {
                    // a book was clicked: open its detail page
                    1 -> {
                        // The payload is expected to be a Pair of the clicked book and its whole
                        // recommend group. For example, clicking book 42 in group 7 of three books
                        // caches BookDetailViewPagerInfo("42", three top books) under "7", then
                        // opens book 42 with source "popup" and group id 7.
                        if (data != null) {
                            (data as? Pair<*, *>)?.let { (bookData, recommendItemInfoData) ->
                                bookData as LibraryRecommendBookItem
                                recommendItemInfoData as LibraryRecommendItem
                                val topBookInfo = bookData.bookId.toString()
                                // A missing cover becomes an empty string; every book in the
                                // group, not just the clicked one, goes into the pager.
                                val topBooks = recommendItemInfoData.data
                                    .map { recommentItem ->
                                        BookDetailTopBook(vert = recommentItem.cover ?: "",
                                            id = recommentItem.bookId,
                                            totalPv = recommentItem.totalPv,
                                            vipBookLabel = recommentItem.vipBookLabel)
                                    }
                                bookShelfData = BookDetailViewPagerInfo(topBookInfo, topBooks = topBooks)
                                BookDetailCache.put(
                                    recommendItemInfoData.id.toString(),
                                    bookShelfData!!
                                )
                                BookDetailActivity.start(requireContext(),
                                    bookData.bookId.toString(),
                                    "popup",
                                    recommendItemInfoData.id)
                                SensorsAnalytics.trackItemClick(sensorsData?.indexInGroup ?: 0,
                                    sensorsData?.indexInPage ?: 0,
                                    recommendItemInfoData.id.toString(),
                                    "popup",
                                    bookId = bookData.bookId.toString())

                            }
                        }

                    }
                    // the add-to-library button of a book was clicked
                    12 -> {
                        (data as? LibraryRecommendBookItem)?.let {
                            // The view model performs the add, and the analytics calls report the
                            // book id alone.
                            recommendViewModel.addToLibrary(it.bookId)
                            FacebookAnalytics.addToWishlist(it.bookId.toString())
                            //神策埋点，加入书架
                            SensorsAnalytics.trackAddToLibrary(it.bookId.toString(),
                                it.status.toString(),
                                true,
                                "0")
                        }
                    }
                }
                // Runs after every click delivered to this listener, whatever its type, but only
                // when the dialog has a recommend group.
                recommendItem?.let {
                    SensorsAnalytics.trackPopupClick(it.id.toString(),
                        "1",
                        "init_bookshelf",
                        "",
                        "")
                }
            } })
            // Partial and full visibility changes start or cancel separate timers in the analytics
            // view model, all tagged "popup".
            setOnBookItemVisibleChangeListener { isVisible, sensorsData ->
                sensorsAnalyticsViewModel.startOrCancelBookShowTimer(isVisible,
                    "popup",
                    sensorsData)
            }
            setOnBookItemFullVisibleChangeListener { id, isFullVisible, index ->
                sensorsAnalyticsViewModel.startRecommendShowTimer(isFullVisible,
                    id,
                    "popup",
                    index)
            }
        }
    }

    /**
     * Built on the app's loading dialog style instead of the default dialog theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(true)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = RecommendListBinding.bind(inflater.inflate(R.layout.dialog_user_action_type6,
            container,
            false))
        return mBinding.root
    }

    /**
     * clear() cancels the subscriptions made in onViewCreated while leaving the container reusable
     * if the view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        disposables.clear()
    }

    /**
     * Runs once the dialog window exists, setting it to full width and content height with a
     * transparent background, so only the inflated layout's own background shows.
     */
    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An item counts as partially visible once 75 percent of it is on screen; the tracker is
        // attached to the list before its adapter is set.
        epoxyVisibilityTracker.value.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.value.attach(mBinding.rvRecommendBookList)
        mBinding.rvRecommendBookList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = controller.adapter
        }

        // Spacing is added between cards, and the snap helper settles each fling with a card
        // centered.
        mBinding.rvRecommendBookList.addItemDecoration(RecommendItemSpacing())
        GravitySnapHelper(Gravity.CENTER, true).attachToRecyclerView(mBinding.rvRecommendBookList)

        // With no recommend group, the list stays empty and no show event is tracked.
        recommendItem?.let {
            controller.setData(it)
            SensorsAnalytics.trackPopupShow(it.id.toString(),
                "1",
                "init_bookshelf",
                "",
                "")
        }

        // The close button is wired to DialogClickListener with this dialog and the code 13.
        mBinding.btnClose.setOnClickListener(DialogClickListener(this, 13))

        // each emission is handled on the main thread; errors and completion are ignored
        recommendViewModel.bookIdsSubject.hide()
            .observeOn(AppSchedulers.mainThread())
            .subscribe({
                // Each list of book ids the view model emits is handed to the controller on the
                // main thread.
                controller.setBookIds(it)
            }, Functions.ON_ERROR_MISSING).apply {
                disposables.add(this)
            }

        // Emissions are observed on the main thread and passed to x0_2.D together with the
        // library_book_full string; like the book-id subscription, errors and completion are
        // ignored.
        recommendViewModel.limitSubject.hide()
            .observeOn(AppSchedulers.mainThread())
            .subscribe({ isLimit ->
                x0_2.D(requireContext(), getString(R.string.library_book_full))
            }, Functions.ON_ERROR_MISSING).apply {
                disposables.add(this)
            }


    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
