/*
 * Shows the user's bookshelf as a three-column grid, with a folder overlay that lists one folder's
 * books, a recommendation banner header and a banner ad. onViewCreated wires the lists, the menu
 * and the drag helpers, then subscribes to the view model's streams. Those streams feed
 * showBookshelf, manage mode, the delete and rename results and the recommendations, all on the
 * main thread. Manage mode is switched by setManageMode, which ties together the header, the
 * pinned header books, the bottom bar, the select/delete bar and drag sorting. The subscriptions
 * and the login receiver live from onViewCreated to onDestroyView, and the ad view is released in
 * onDestroy.
 */
package app.framework.common.ui.library

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.framework.common.AdBaseFragment
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.library.folder.GridSpacingDecoration as FolderItemDecoration
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.library.BookClickListener as FolderBookClickListener
import app.framework.common.ui.library.BookDiffCallback as ShelfDiffCallback
import app.framework.common.ui.library.FolderLongClickListener as FolderBookLongClickListener
import app.framework.common.ui.library.GridSpacingItemDecoration as LibraryItemDecoration
import app.framework.common.ui.library.ItemDragCallback as LibraryDragCallback
import app.framework.common.ui.library.LibraryViewCallback as OnFolderSortListener
import app.ui.binding.AdBinding
import app.framework.common.ui.main.MainViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jakewharton.rxbinding2.view.RxView
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import app.ui.binding.ShelfFolderBinding as LibraryFragBinding

import group.deny.ad.maxad.LoadingState
import group.deny.ad.maxad.MaxAdCustomView
import group.deny.app.analytics.AppAnalytics
import group.deny.app.util.ViewUtils as KeyboardUtils
import group.deny.highlight.HighlightGuide
import group.deny.highlight.HighlightImpl

import highlight.HighlightParameter

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import app.model.ActOperation
import app.model.ActOperationList as ActOperations
import app.model.BookDetailViewPagerInfo as PageState
import app.model.ExtendBookShelf as ShelfItem

import org.json.JSONObject

import elritix.io.component.widget.BannerView

/** The folder name editor and the manage bar, as the shelf code names them. */
val LibraryFragBinding.etFolderName get() = folderNameEdit
val LibraryFragBinding.editLayout get() = selectGroup
val LibraryFragBinding.selectAll get() = selectAllCheck

/** The whole banner ad area. */
val AdBinding.adLayout: View get() = root

/** A shelf entry's record and, for a folder, its books. */
val ShelfItem.info get() = bookShelf
val ShelfItem.folderBooks get() = list

/**
 * Serves as the folder sort listener through onResult, and as the screen tracker through
 * getScreenUrl and getTrackProperties.
 */
class LibraryFragment : AdBaseFragment<LibraryFragBinding>(), OnFolderSortListener, ScreenAutoTracker {
    /**
     * Wraps one ActOperation so BannerView can show it; the actOperation subscriber builds these,
     * and the banner's click listener unwraps them back to the operation.
     */
    inner class LibraryBannerItem(val banner: ActOperation) : BannerView.BannerItem {
        override fun getItem(): Any = banner

        override fun getBannerTitle(): String {
            return banner.title
        }
    }

    private var hasResumed: Boolean = true
    /**
     * True while manage mode is on; the back handler, the actOperation subscriber, showBookshelf
     * and showDragGuide all read it to decide what to show.
     */
    var selectionMode: Boolean = false

    /**
     * Read in onResume: when set, the shelf scrolls to the top 200 ms later and the flag is
     * cleared inside that delayed step.
     */
    @JvmField
    var shouldScrollOnResume: Boolean = false

    /** Set by LibraryDeferredRunnable while the shelf is not resumed; onResume then reloads it. */
    @JvmField
    var pendingRefresh: Boolean = false

    /**
     * Reloads through the view model; the new list arrives later on the bookshelf stream and is
     * drawn by showBookshelf.
     */
    fun refreshShelf() = mViewModel.requestBookshelf()
    /**
     * When true, setManageMode detaches both drag helpers even in manage mode.
     */
    var dragDisabled: Boolean = false
    /**
     * Paired with the stored guide preference so the drag guide is shown at most once;
     * showDragGuide sets it.
     */
    var dragGuideShown: Boolean = false
    /**
     * Set before the delayed long-click guide is posted, so repeated shelf updates post it only
     * once.
     */
    var longClickGuideShown: Boolean = false
    var isDragging: Boolean = false
    /**
     * Name of the open folder; showBookshelf finds the folder by matching it against each entry's
     * folderName, and the rename views display it.
     */
    var folderName: String = ""
    /**
     * Cleared by finishFolderRename.
     */
    var folderNameEditing: Boolean = false

    @kotlin.jvm.JvmField
    var pageState: PageState? = null

    /**
     * Inflated in onViewCreated and added as the adapter's only header when there are banners and
     * manage mode is off.
     */
    lateinit var headerBannerView: CardView

    @kotlin.jvm.JvmField
    var epoxyRecyclerView: EpoxyRecyclerView? = null

    /**
     * Latest banner list from actOperation; setManageMode only adds or removes the header while
     * this holds at least one item.
     */
    @kotlin.jvm.JvmField
    var recommendBanners: ActOperations? = null

    /**
     * Set as the adapter's empty view only when both the shelf and the header books are empty.
     */
    lateinit var libraryEmptyView: View

    /**
     * The long-click guide on screen, cleared by its dismiss listener so a new guide can dismiss
     * the old one first.
     */
    @kotlin.jvm.JvmField
    var highlightGuide: HighlightGuide? = null

    /**
     * Destroyed in onDestroy, and detached from its parent in onDestroyView.
     */
    @kotlin.jvm.JvmField
    var adView: MaxAdCustomView? = null
    private lateinit var mStateHelper: DefaultStateHelper
    /**
     * Lets onLoadingStateChanged call ensureAds once; it becomes false after the first qualifying
     * LOADED event.
     */
    @JvmField
    var adsEnabled = true
    /**
     * Both helpers are attached only in manage mode when dragging is allowed, and detached
     * otherwise and in onDestroyView.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var folderItemTouchHelper: ItemTouchHelper
    private lateinit var mFolderDragCallback: LibraryDragCallback

    /**
     * Adapter of the main grid; with no manage mode it holds any pinned header books first, then
     * the shelf entries.
     */
    val mAdapter: LibrarySelectAdapter by lazy { LibrarySelectAdapter() }

    /**
     * Adapter of the folder overlay grid; its bookCount stream hides the overlay when it reaches
     * zero.
     */
    val mFolderBooksAdapter: LibraryFolderBookAdapter by lazy { LibraryFolderBookAdapter() }

    /**
     * Its hasHeader flag follows whether the banner header is attached; it is removed from the
     * list while the shelf is empty.
     */
    private val libraryItemDecoration: LibraryItemDecoration by lazy { LibraryItemDecoration() }

    private val mRecommendAdapter by lazy { LibraryRecommendAdapter() }

    /**
     * Scoped to this fragment, so its streams and disposables outlive view recreation but not the
     * fragment.
     */
    private val mViewModel: LibraryViewModel by viewModels { LibraryViewModel.ViewModelFactory() }

    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    private val mDeleteDialog by lazy { LibraryDeleteDialog() }

    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory()
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Insertion-ordered set with no duplicates; each folderNames emission fully replaces its
     * contents.
     */
    private val mFolderNames: MutableSet<String> by lazy { LinkedHashSet<String>() }

    /**
     * Scoped to the activity, so its bottom bar stream, showEditMenu flag and channel position are
     * shared with the host screen.
     */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            MainViewModel.Factory()
        ).get(MainViewModel::class.java)

    }

    /**
     * On the login broadcast, the view model's pending work is cleared first, then books, history,
     * recommendations and folders are all queried again.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            mViewModel.disposables.clear()
            val model = mViewModel
            model.showBooks()
            model.queryHistoryBooks()
            model.queryRecommendedBooks()
            model.queryCollectionFolder()
        }

    }

    /**
     * Pass true to enter manage mode and false to leave it; the banner header and the pinned
     * header books are taken out on entry and put back on exit.
     */
    fun setManageMode(w: Boolean) {
        // Runs only on a real exit from manage mode, not when normal mode is set again.
        if (selectionMode && !w) {
            kotlin.jvm.internal.m_2.x()
        }
        // With no item animator, the header and row insertions and removals below take effect
        // without animation.
        mBinding.shelfList.itemAnimator = null
        selectionMode = w
        mViewModel.isEditMode = w
        // The host's bottom bar is hidden for as long as manage mode lasts.
        mainViewModel.bottomBarVisible.onNext(!w)
        val banners = recommendBanners
        if (banners != null && banners.items.isNotEmpty()) {
            if (w) {
                libraryItemDecoration.hasHeader = false
                mAdapter.removeAllHeaderView()
            } else {
                libraryItemDecoration.hasHeader = true
                // The count check keeps the banner from being added as a second header.
                if (mAdapter.headerLayoutCount == 0) {
                    mAdapter.addHeaderView(headerBannerView)
                }
                if (!isBottomRowVisible(mBinding.shelfList)) {
                    mBinding.shelfList.scrollToPosition(0)
                }
            }
        }
        // Header books sit at the start of the adapter data; with 2 of them, entering manage mode
        // calls remove(0) twice, and leaving reinserts both at index 0.
        val headerBooks = mViewModel.headerBooks
        if (headerBooks.isNotEmpty()) {
            if (w) {
                for (book in headerBooks) {
                    mAdapter.remove(0)
                }
            } else {
                mAdapter.addData(0, headerBooks)
                if (!isBottomRowVisible(mBinding.shelfList)) {
                    mBinding.shelfList.scrollToPosition(0)
                }
            }
        }
        mBinding.shelfList.smoothScrollToPosition(0)
        mBinding.selectGroup.visibility = if (w) View.VISIBLE else View.GONE
        mAdapter.editMode = w
        mAdapter.notifyEditModeChanged()
        mFolderBooksAdapter.editMode = w
        mFolderBooksAdapter.notifyEditModeChanged()
        // The guide waits 500 ms so the rows rebound in manage mode have been laid out before a
        // target view is looked up.
        if (!dragGuideShown && !mViewModel.guidePrefs.hasShownDragGuide() && selectionMode) {
            mBinding.shelfList.postDelayed({ showDragGuide() }, 500L)
        }
        // Dragging is only allowed with the default filter and the custom sort order.
        if (w && !dragDisabled && mViewModel.filter == 0 && mViewModel.sort == 10) {
            // The shelf and the folder grid are attached together, so drag sorting is on or off in
            // both lists at once.
            itemTouchHelper.attachToRecyclerView(mBinding.shelfList)
            folderItemTouchHelper.attachToRecyclerView(mBinding.folderRv)
        } else {
            itemTouchHelper.attachToRecyclerView(null)
            folderItemTouchHelper.attachToRecyclerView(null)
        }
        // A second refresh 200 ms later redraws the rows again once the scroll and layout started
        // above have run.
        mBinding.shelfList.postDelayed({
            mAdapter.notifyEditModeChanged()
            mFolderBooksAdapter.notifyEditModeChanged()
        }, 200L)
    }

    /**
     * Returns whether the first visible row has been scrolled away from the top.
     */
    fun isBottomRowVisible(rv: RecyclerView): Boolean {
        // The cast assumes the list uses a GridLayoutManager; both grids here are given one in
        // onViewCreated.
        val gridLayoutManager = rv.layoutManager as GridLayoutManager
        val spanCount = gridLayoutManager.spanCount
        val firstPosition = gridLayoutManager.findFirstVisibleItemPosition()
        val row = firstPosition / spanCount
        val view = gridLayoutManager.findViewByPosition(firstPosition)
        // Example: with 3 columns and the first visible position 6, row is 2; a 300 px tall view
        // with top -40 gives 600 + 40 = 640, so true. At position 0 with top 0 the result is 0, so
        // false.
        return view != null && row * view.height - view.top != 0
    }

    override fun createBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): LibraryFragBinding = LibraryFragBinding.inflate(inflater, group, false)

    /**
     * VIP users never see the banner ad area.
     */
    override fun onVipActivated() {
        mBinding.adRoot.adLayout.visibility = View.GONE
    }

    /**
     * The single placement key, also matched in onLoadingStateChanged and passed by ensureAds.
     */
    override fun getAdPages(): java.util.ArrayList<String> = arrayListOf("bookshelf_banner")

    override fun onDismiss() {
    }

    override fun getScreenUrl(): String {
        return "library"
    }

    override fun getTrackProperties(): JSONObject =
        JSONObject().apply {
            put("\$title", "library")
        }

    /**
     * Shows the banner once, on its first LOADED event, and only for non-VIP users while the ad
     * container is still empty.
     */
    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
        super.onLoadingStateChanged(page, loadingState)
        if (page == "bookshelf_banner" && adsEnabled && !isVip() && loadingState == LoadingState.LOADED && mBinding.adRoot.adContainer.childCount == 0) {
            ensureAds()
            adsEnabled = false
        }
    }

    /**
     * Called when a drag sort ends; the move runs on the io scheduler, and its disposable goes
     * into the view model's set, so a login broadcast cancels it.
     */
    override fun onResult(from: Int, to: Int, folderName: String) {
        val model = mViewModel
        val disposable = Completable.fromAction { model.moveBook(folderName, from, to) }
            .subscribeOn(Schedulers.io())
            .subscribe()
        model.disposables.add(disposable)
        AppAnalytics.mFbLogger.logEvent("lib_drag_sort", null)
        AppAnalytics.mAnalytics.onCollapse()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle: in manage mode back only leaves
        // manage mode, otherwise the callback disables itself and re-dispatches back to the next
        // handler.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when {
                        selectionMode -> {
                            showNormalMenu()
                        }

                        else -> {
                            isEnabled = false
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    override fun onDestroyView() {
        // Clearing the subscriptions before super stops stream callbacks from reaching the binding
        // once the view is gone.
        disposables.clear()
        super.onDestroyView()
        mStateHelper.statusLayout = null
        itemTouchHelper.attachToRecyclerView(null)
        folderItemTouchHelper.attachToRecyclerView(null)
        LocalBroadcastManager.getInstance(requireContext().applicationContext).unregisterReceiver(loginReceiver)
        // Removes every child of the ad view's current parent, so the view can be attached again
        // when a new view is built.
        adView?.apply {
            val parent = (parent as? ViewGroup) ?: return@apply
            parent.removeAllViews()
        }
    }

    override fun onPause() {
        super.onPause()
        // The visibility tracker is attached in onResume and detached here; both are skipped while
        // there is no epoxy list.
        val b = epoxyRecyclerView ?: return
        epoxyVisibilityTracker.detach(b)
    }

    override fun onResume() {
        super.onResume()
        run {
            val b = epoxyRecyclerView ?: return@run
            epoxyVisibilityTracker.attach(b)
        }
        // Picks up a refresh that was deferred while the screen was not resumed.
        if (pendingRefresh) {
            pendingRefresh = false
            refreshShelf()
        }
        if (shouldScrollOnResume) {
            mBinding.shelfList.postDelayed({
                mBinding.shelfList.scrollToPosition(0)
                shouldScrollOnResume = false
            }, 200L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
        val menu = mBinding.toolbar.menu
        // The edit item's visibility comes from the activity-scoped flag, so it survives the view
        // being rebuilt.
        menu.findItem(R.id.bookshelf_manager_edit).isVisible = mainViewModel.showEditMenu
        menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false

        //返回键
        menu.findItem(R.id.bookshelf_manager_cancel).actionView?.setOnClickListener(
            LibraryClickListener(this, 1)
        )
        menu.findItem(R.id.bookshelf_manager_more).actionView?.setOnClickListener {
            showMoreDialog()
        }
        // 记录
        menu.findItem(R.id.bookshelf_manager_histroy).actionView?.setOnClickListener(
            SwitchClickListener(this, 16)
        )
        // manage
        menu.findItem(R.id.bookshelf_manager_edit).actionView?.setOnClickListener(
            DispatchingClickListener(this, 15)
        )

        // Three columns, and nested scrolling is off on both grids.
        mBinding.shelfList.isNestedScrollingEnabled = false
        mBinding.shelfList.layoutManager = GridLayoutManager(requireContext(), 3)
        // Lets the adapter show its header while the empty view is also on screen.
        mAdapter.setHeaderAndEmpty(true)
        mBinding.shelfList.adapter = mAdapter
        // Binding gives the adapter the list, which getViewByPosition in the guides relies on.
        mAdapter.bindToRecyclerView(mBinding.shelfList)
        mAdapter.openLoadAnimation()
        mBinding.shelfList.addItemDecoration(libraryItemDecoration)
        // Book clicks and long clicks go through separate touch listeners, and the folder grid
        // gets its own pair below.
        mBinding.shelfList.addOnItemTouchListener(EnsureViewItemClickListener(this))
        mBinding.shelfList.addOnItemTouchListener(ShelfLongClickListener(this))
        val helper = DefaultStateHelper(mBinding.statusLayout)
        helper.bindLifecycle(viewLifecycleOwner)
        val emptyDesc = getString(R.string.desc_empty_library)
        // The empty state uses a fixed grey background.
        val emptyColor = Color.parseColor("#FF888888")
        val statusLayout = helper.statusLayout
        if (statusLayout != null) {
            val state = StatusLayout.State.EMPTY
            (statusLayout.getStateView(state, R.id.state_empty_desc) as TextView).text = emptyDesc
            (statusLayout.getStateView(state, R.id.state_empty_image) as ImageView)
                .setImageResource(R.drawable.bg_library_empty)
            statusLayout.getStateView(state, R.id.state_empty_view).setBackgroundColor(emptyColor)
        }
        // The error view uses an empty retry action.
        helper.setErrorView(getString(R.string.something_went_wrong)) {}
        mStateHelper = helper

        // Inflated with the list as parent only for its layout params; it is not attached until
        // setEmptyView.
        libraryEmptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.library_state_layout_empty, mBinding.shelfList, false)
        libraryEmptyView.findViewById<TextView>(R.id.state_empty_action)!!.setOnClickListener {
            lifecycleScope.launch {
                updateMainState()
            }
        }
        mFolderBooksAdapter.openLoadAnimation()
        mBinding.folderRv.isNestedScrollingEnabled = false
        mBinding.folderRv.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.folderRv.adapter = mFolderBooksAdapter
        mBinding.folderRv.addItemDecoration(FolderItemDecoration())
        mBinding.folderRv.addOnItemTouchListener(FolderBookClickListener(this))
        mBinding.folderRv.addOnItemTouchListener(FolderBookLongClickListener(this))

        headerBannerView =
            layoutInflater.inflate(R.layout.library_header_layout, mBinding.shelfList, false) as CardView
        headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)!!
            .setOnItemClickListener { item ->
                val act = (item as? LibraryBannerItem)?.banner ?: return@setOnItemClickListener
                LibraryListener(this, 0).onBannerClick(null, 0, act)
            }
        // Each list gets its own drag callback, and the folder one is kept so the
        // folderDragCallback getter can expose it.
        this.itemTouchHelper = ItemTouchHelper(LibraryDragCallback(mAdapter, this))
        val folderCallback = LibraryDragCallback(mFolderBooksAdapter, this)
        mFolderDragCallback = folderCallback
        this.folderItemTouchHelper = ItemTouchHelper(folderCallback)

        mBinding.toolbar.setNavigationOnClickListener(LibraryClickListener(this, 0))
        val model = mViewModel
        val context = requireContext()
        // Equal first-install and last-update times mean the app has not been updated since
        // install; a failed lookup counts as not first install.
        val isFirstInstall = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.firstInstallTime == packageInfo.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
        if (isFirstInstall && model.guidePrefs.shouldShowRecommendDialog()) {
            model.requestRecommendDialogBooks()
        }

        // All view model subscriptions observe on the main thread and go into the fragment's
        // disposables, which onDestroyView clears; gradeBooks and bookshelf both redraw through
        // showBookshelf.
        disposables.add(
            mViewModel.gradeBooks.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { showBookshelf(it) }
                .subscribe()
        )
        disposables.add(
            mViewModel.warning.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (it) mStateHelper.showError() }
                .subscribe()
        )
        disposables.add(
            mViewModel.clickMenuItem.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { setManageMode(it) }
                .subscribe()
        )
        // The main adapter emits a plain count, while the folder adapter below emits a pair whose
        // second value is the count.
        disposables.add(
            mAdapter.selectCount.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setSelectedCount(it) }
        )
        // Once the open folder has no books left, the overlay is closed.
        disposables.add(
            mFolderBooksAdapter.bookCount.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { if (it == 0) mBinding.bgFolderView.visibility = View.GONE }
        )
        disposables.add(
            mFolderBooksAdapter.selectedCount.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setSelectedCount(it.second) }
        )
        disposables.add(
            mViewModel.bookshelf.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { showBookshelf(it) }
                .subscribe()
        )
        // showNormalMenu runs only on success, but the handler after the semicolon runs for every
        // result, true or false.
        disposables.add(
            mViewModel.deleteResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (it) showNormalMenu(); LibraryFragmentEnsureSubscribeDeleteResult1(this).invoke(it) }
                .subscribe()
        )
        disposables.add(
            mViewModel.renameResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (it) finishFolderRename() }
                .subscribe()
        )
        // Empty recommendation lists are dropped before the dialog or the adapter sees them.
        disposables.add(
            mViewModel.recommendDialog.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.books.isNotEmpty() }
                .subscribe {
                    EnsureSubscribeRecommendDialogLambda(this).invoke(it)
                }
        )
        disposables.add(
            mViewModel.recommendList.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.books.isNotEmpty() }
                .subscribe { mRecommendAdapter.setNewData(it.books) }
        )
        // Selects all when the box is unchecked and clears all when it is checked.
        disposables.add(
            RxView.clicks(mBinding.shelfSelectAll)
                .subscribe { mAdapter.selectAll(!mBinding.selectAllCheck.isChecked) }
        )
        disposables.add(
            RxView.clicks(mBinding.shelfDelete)
                .subscribe { LibraryFragmentEnsureSubscribeDelete1(this).invoke(Unit) }
        )
        // An empty banner list replaces the banner items but does not remove a header that is
        // already attached; only setManageMode removes it.
        disposables.add(
            mViewModel.actOperation.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { operations ->
                    recommendBanners = operations
                    headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)!!
                        .setItems(operations.items.map { LibraryBannerItem(it) })
                    if (operations.items.isNotEmpty() && !selectionMode) {
                        libraryItemDecoration.hasHeader = true
                        if (mAdapter.headerLayoutCount == 0) {
                            mAdapter.addHeaderView(headerBannerView)
                        }
                    }
                }
        )
        disposables.add(
            mViewModel.folderNames.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mFolderNames.clear()
                    mFolderNames.addAll(it)
                }
                .subscribe()
        )
        // throttleFirst passes the first event in each 1000 ms window, so repeated channel taps
        // within a second scroll to the top once.
        disposables.add(
            mainViewModel.observeChannelPosition()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mBinding.shelfList.smoothScrollToPosition(0) }
                .subscribe()
        )
        // A download change redraws every row, since it can touch any book.
        disposables.add(
            mViewModel.download.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mAdapter.notifyDataSetChanged() }
                .subscribe()
        )

        disposables.add(
            RxView.clicks(mBinding.adRoot.adClose)
                .subscribe { mBinding.adRoot.adLayout.visibility = View.GONE }
        )
        // These click subscriptions are collected here and added together below.
        val bgFolder = RxView.clicks(mBinding.bgFolderView)
            .subscribe { LibraryFragmentEnsureClicksBgFolder1(this).invoke(Unit) }
        val folderClose = RxView.clicks(mBinding.folderClose)
            .subscribe { LibraryFragmentEnsureClicksFolderClose1(this).invoke(Unit) }
        val folderNameClick = RxView.clicks(mBinding.tvFolderName)
            .subscribe { LibraryFragmentEnsureClicksFolderName1(this).invoke(Unit) }
        val etFolderName = RxView.clicks(mBinding.etFolderName)
            .subscribe { LibraryFragmentEnsureClicksEtFolderName1(this).invoke(Unit) }
        // Tapping the folder grid ends any rename in progress.
        val rv = RxView.clicks(mBinding.folderRv)
            .subscribe { finishFolderRename() }
        disposables.addAll(bgFolder, folderClose, rv, folderNameClick, etFolderName)
        kotlin.jvm.internal.m_2.v()
        // Registered on the application context; onDestroyView unregisters it from the same
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        // Also tried right away, in case the banner has already loaded.
        ensureAds()
    }

    private fun ensureAds() {
        runAfterAd(
            "bookshelf_banner",
            LibraryFragmentEnsureAds2(this),
            LibraryFragmentEnsureAds1(this))
    }

    /**
     * Diffs against the current data when both lists have entries, and replaces the data outright
     * when either is empty.
     */
    private fun showBookshelf(list: List<ShelfItem>) {
        val data = mAdapter.data
        if (data.isNotEmpty() && list.isNotEmpty()) {
            // Move detection is on, so reordered entries move in place instead of being removed
            // and added again.
            val diffResult = DiffUtil.calculateDiff(ShelfDiffCallback(mAdapter.data, list), true)
            mAdapter.setNewDiffData(diffResult, list)
        } else {
            mAdapter.setNewData(list)
        }
        // Close the opened folder when it no longer exists, otherwise refresh its books.
        if (mBinding.bgFolderView.visibility == View.VISIBLE &&
            list.firstOrNull { it.info.folderName == folderName } == null
        ) {
            mBinding.bgFolderView.visibility = View.GONE
        } else if (mBinding.bgFolderView.visibility == View.VISIBLE) {
            val folder = list.firstOrNull { it.info.folderName == folderName }
            if (folder != null) {
                val diffResult = DiffUtil.calculateDiff(
                    ShelfDiffCallback(mFolderBooksAdapter.data, folder.folderBooks),
                    true
                )
                mFolderBooksAdapter.setNewDiffData(diffResult, folder.folderBooks)
            }
        }
        // Empty branch: the empty view and recommendations appear only when no header books are
        // pinned either, and manage mode is always left.
        if (mAdapter.data.isEmpty()) {
            if (mViewModel.headerBooks.isEmpty()) {
                mAdapter.setEmptyView(libraryEmptyView)
                mBinding.shelfList.removeItemDecoration(libraryItemDecoration)
                mViewModel.requestRecommendListBooks()
            }
            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = false
            mainViewModel.showEditMenu = false
            mBinding.shelfList.scrollToPosition(0)
            showNormalMenu()
        } else {
            // Puts back the decoration removed by the empty branch; the count check keeps it from
            // being added twice.
            if (mBinding.shelfList.itemDecorationCount == 0) {
                mBinding.shelfList.addItemDecoration(libraryItemDecoration)
            }
            if (!selectionMode) {
                // Edit shows only when real entries exist beyond the header books: 2 header books
                // and 5 items gives true, 2 and 2 gives false.
                mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible =
                    mAdapter.data.size > mViewModel.headerBooks.size
                mainViewModel.showEditMenu = mAdapter.data.size > mViewModel.headerBooks.size
                mStateHelper.showContent()
                if (!longClickGuideShown && !mViewModel.guidePrefs.hasShownLongClickGuide()) {
                    longClickGuideShown = true
                    mBinding.shelfList.postDelayed({ showLongClickGuide() }, 200L)
                }
            }
        }
    }

    /**
     * Delete is enabled when either adapter has a selection; the box is checked when count equals
     * the shelf size or the shelf is empty, so 4 of 4 checks it and 3 of 4 does not.
     */
    private fun setSelectedCount(count: Int) {
        val enabled = !(mAdapter.selected.size <= 0 && mFolderBooksAdapter.selected.size <= 0)
        mBinding.selectAllCheck.isChecked = count == mAdapter.data.size || mAdapter.data.size == 0
        mBinding.deleteText.text = if (count == 0) {
            resources.getString(R.string.delete)
        } else {
            String.format(resources.getString(R.string.library_select_delete_count), count)
        }
        mBinding.shelfDelete.isEnabled = enabled
        mBinding.deleteText.isEnabled = enabled
    }

    fun showLongClickGuide() {
        longClickGuideShown = true
        // The first real shelf entry comes after the banner header and the header books: one
        // banner and 2 header books give position 3.
        val position = (if (mAdapter.headerLayoutCount > 0) 1 else 0) + mViewModel.headerBooks.size
        val bookRoot = mAdapter.getViewByPosition(position, R.id.library_book_root)
        var target = mAdapter.getViewByPosition(position, R.id.item_shelf_cover_wrap)
        // A missing book cover, or a book root that is present but not visible, means the entry is
        // a folder, so the folder cover is used.
        if (target == null || (bookRoot != null && bookRoot.visibility != View.VISIBLE)) {
            target = mAdapter.getViewByPosition(position, R.id.item_shelf_cover_wrap_folder)
        }
        if (target != null) {
            // The preference is marked before the isAdded check, so a guide skipped here is not
            // retried later.
            mViewModel.guidePrefs.markLongClickGuideShown()
            highlightGuide?.dismiss()
            if (isAdded) {
                val guide = HighlightGuide(requireActivity())
                guide.highlight { HighlightParameter.Builder().setHighlightView(target).build() }
                guide.impl.onDismissListener = { highlightGuide = null }
                highlightGuide = guide
                guide.show()
            }
        }
    }

    /**
     * Runs only while the fragment is visible and attached, and targets adapter position 0.
     */
    private fun showDragGuide() {
        if (isVisible && !isDetached) {
            val bookRoot = mAdapter.getViewByPosition(0, R.id.library_book_root)
            var target = mAdapter.getViewByPosition(0, R.id.item_shelf_cover_wrap)
            if (target == null || (bookRoot != null && bookRoot.visibility != View.VISIBLE)) {
                target = mAdapter.getViewByPosition(0, R.id.item_shelf_cover_wrap_folder)
            }
            if (target != null) {
                mBinding.shelfList.smoothScrollToPosition(0)
                dragGuideShown = true
                mViewModel.guidePrefs.markDragGuideShown()
                val impl = HighlightImpl(requireActivity())
                val parameter = { HighlightParameter.Builder().setHighlightView(target).build() }
                // Parameters are added only while the guide is not already on screen.
                if (!impl.isShowing) {
                    impl.highlightParameters.add(listOf(parameter()))
                }
                impl.onDismissListener = { dragGuideShown = true }
                impl.show()
            }
        }
    }

    /**
     * The dialog gets the current filter and sort as arguments, and its actions are wired back to
     * this screen.
     */
    fun showMoreDialog() {
        val filter = mViewModel.filter
        val sort = mViewModel.sort
        val dialog = LibraryMoreDialog()
        dialog.arguments = bundleOf("filter" to filter, "sort" to sort)
        dialog.openDownLoadAction = OpenDownloadManageAction(dialog)
        dialog.openUnlockedAction = OpenSubscribeRecordAction(this, dialog)
        dialog.filterAction = OpenFilterDialogAction(this)
        dialog.sortAction = OpenSortDialogAction(this)
        dialog.show(childFragmentManager, "LibraryMoreDialog")
    }

    /**
     * The info dialog opens only for entries whose sectionId is not 3.
     */
    private fun showBookInfoDia(item: ShelfItem, isFolderBook: Boolean) {
        val type = item.info.sectionId
        if (type != 3 && type != 3) {
            val dialog = LibraryBookInfoDialog()
            dialog.arguments = bundleOf("is_folder_book" to isFolderBook)
            dialog.book = item
            dialog.onOpenDetail = BookInfoDetailCallback(dialog)
            dialog.onOpenCatelog = BookInfoCatalogCallback(dialog)
            dialog.onDelete = BookInfoDeleteAction(this, dialog)
            dialog.onReadNow = BookInfoReadAction(dialog)
            dialog.onMoveInto = BookInfoMigrationAction(this, dialog)
            dialog.onRemove = BookInfoMoveOutAction(this, dialog)
            dialog.show(childFragmentManager, "LibraryBooInfoDialog")
        }
    }

    /**
     * Brings back the normal toolbar items and leaves manage mode; edit shows only while the shelf
     * has data.
     */
    fun showNormalMenu() {
        mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
        mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = true
        mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = mAdapter.data.size != 0
        mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
        setManageMode(false)
    }

    /**
     * With hideEdit the name is read-only. Otherwise the editor is shown, showClose controls
     * the close button and requestFocus focuses the editor with the keyboard shown or clears focus
     * with the keyboard hidden.
     */
    fun setFolderEditMode(hideEdit: Boolean, showClose: Boolean, requestFocus: Boolean) {
        val b = mBinding
        if (hideEdit) {
            b.tvFolderName.text = this.folderName
            b.tvFolderName.visibility = View.VISIBLE
            b.etFolderName.visibility = View.GONE
            b.folderTop.visibility = View.INVISIBLE
            b.folderClose.visibility = View.INVISIBLE
        } else {
            b.tvFolderName.text = this.folderName
            b.tvFolderName.visibility = View.GONE
            b.etFolderName.visibility = View.VISIBLE
            // The editor starts with the current name as both its text and its hint.
            b.etFolderName.setText(this.folderName)
            b.etFolderName.hint = this.folderName
            b.folderTop.visibility = View.VISIBLE
            b.folderClose.visibility = if (showClose) View.VISIBLE else View.GONE
            if (requestFocus) {
                b.etFolderName.setSelection((this.folderName).length)
                b.etFolderName.isFocusable = true
                b.etFolderName.isFocusableInTouchMode = true
                b.etFolderName.requestFocus()
                // The keyboard is shown for the editor or hidden through the close button, to
                // match the focus state.
                KeyboardUtils.setSoftInputVisible(b.etFolderName, true)
            } else {
                b.etFolderName.isFocusable = false
                b.etFolderName.isFocusableInTouchMode = false
                KeyboardUtils.setSoftInputVisible(b.folderClose, false)
            }
        }
    }

    /**
     * Ends in the same layout as setFolderEditMode with hideEdit, and also clears focus, hides the
     * keyboard and resets folderNameEditing.
     */
    fun finishFolderRename() {
        val b = mBinding
        b.tvFolderName.visibility = View.VISIBLE
        b.tvFolderName.text = folderName
        b.etFolderName.visibility = View.GONE
        b.etFolderName.setText(folderName)
        b.etFolderName.hint = folderName
        b.folderTop.visibility = View.INVISIBLE
        b.folderClose.visibility = View.INVISIBLE
        b.etFolderName.isFocusable = false
        b.etFolderName.isFocusableInTouchMode = false
        KeyboardUtils.setSoftInputVisible(b.folderClose, false)
        folderNameEditing = false
    }

    /**
     * Re-queries the books 500 ms later on the list's message queue, and the result arrives on the
     * view model's stream.
     */
    fun scheduleDelayedUpdate() {
        mBinding.shelfList.postDelayed(
            { mViewModel.showBooks() },
            500L
        )
    }


    // The names the shelf's listeners, dialogs and tasks reach this screen by.
    val adapter: LibrarySelectAdapter get() = mAdapter
    val folderBooksAdapter: LibraryFolderBookAdapter get() = mFolderBooksAdapter
    val viewModel: LibraryViewModel get() = mViewModel
    val folderNames: MutableSet<String> get() = mFolderNames
    /**
     * Reading this getter creates the dialog through the lazy field and wraps that same instance.
     */
    val deleteDialog: Lazy<LibraryDeleteDialog> get() = lazyOf(mDeleteDialog)
    val itemDecoration: LibraryItemDecoration get() = libraryItemDecoration
    val visibilityTracker: EpoxyVisibilityTracker get() = epoxyVisibilityTracker
    val sensorsViewModel: SensorsAnalyticsViewModel get() = saViewModel
    val folderDragCallback: LibraryDragCallback get() = mFolderDragCallback

    /** Set once the migration-full warning has been shown. */
    var hasLoadedOnce = false

    /**
     * Public entry points that forward to the private methods above.
     */
    fun showBookInfoDialog(item: ShelfItem, isFolderBook: Boolean) = showBookInfoDia(item, isFolderBook)

    fun onBookListChanged(bookList: List<ShelfItem>) = showBookshelf(bookList)

    fun checkBottomViewEnable(count: Int) = setSelectedCount(count)

    /**
     * Both reset names end the rename the same way.
     */
    fun resetFolderEdit() = finishFolderRename()

    fun resetFolderTitle() = finishFolderRename()

    /**
     * The JVM name stops this extension from clashing with the member
     * isBottomRowVisible(RecyclerView), which has the same JVM signature.
     */
    @JvmName("isBottomRowVisibleOn")
    fun RecyclerView.isBottomRowVisible(): Boolean = isBottomRowVisible(this)

    companion object {
        /** The position of the first shelf row. */
        const val DEFAULT_INDEX = 0
    }
}
