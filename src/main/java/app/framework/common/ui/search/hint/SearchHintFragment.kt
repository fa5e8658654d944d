/*
 * Shows the search start screen: history words, hot words, a list of recommended books and a
 * banner ad. Three view model subjects are observed on the main thread, and each emission rebuilds
 * its section. The subscriptions live in their own CompositeDisposable and are restarted in
 * onViewCreated and in every onResume. They are cleared in onDestroyView. Tapping a word posts a
 * keyword event to SearchActivity, and tapping a book opens the book detail screen. The banner is
 * attached either at view creation or later, when the ad's loading state reports it as loaded.
 */
package app.framework.common.ui.search.hint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import android.app.Activity
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.search.SearchActivity
import app.search.model.SearchBook
import eventbus.ModelMapper
import group.deny.app.analytics.Analytics
import app.framework.common.AdBaseFragment
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.ui.binding.HotWordItemBinding
import app.ui.binding.ItemHistoryBinding
import app.ui.binding.SearchHintBinding
import com.jakewharton.rxbinding3.view.clicks
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.ad.maxad.AdSlot
import group.deny.ad.maxad.LoadingState
import group.deny.ad.maxad.MaxAdCustomView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class SearchHintFragment : AdBaseFragment<SearchHintBinding>(), ScreenAutoTracker {

    /**
     * The view model is scoped to this fragment and built by its factory on first access.
     */
    val viewModel by lazy {
        ViewModelProvider(this, SearchHintViewModel.ViewModelFactory())
            .get(SearchHintViewModel::class.java)
    }

    private val sensorsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory()
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * This is assigned in onViewCreated, so the recommend subscriber must not run before that.
     */
    lateinit var mAdapter: SearchRecommendAdapter
    private var adView: MaxAdCustomView? = null
    /**
     * Mirrors the last emitted hot list in the same order as the container's children, so a click
     * position indexes straight into it.
     */
    private val hotWords = arrayListOf<String>()
    @JvmField val historyWords = arrayListOf<String>()
    /**
     * Holds the posId of the last recommend group as a string. It stays empty until the first
     * emission and is sent as the recommend id with the book show and click events.
     */
    private var searchId = ""
    /**
     * Kept apart from the base class's disposables so these three subscriptions can be dropped and
     * recreated without touching the others.
     */
    private val searchDisposables = CompositeDisposable()
    /**
     * Becomes false after the first LOADED event for the banner is handled, so later loads never
     * attach the ad again.
     */
    private var shouldLoadAd = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchHintBinding {
        return SearchHintBinding.bind(inflater.inflate(R.layout.search_hint_frag, container, false))
    }

    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
        super.onLoadingStateChanged(page, loadingState)
        if (page == "search_banner") {
            if (shouldLoadAd && !isVip()) {
                if (loadingState == LoadingState.LOADED) {
                    // A child already in the container means onViewCreated attached the ad, so it
                    // is not added twice.
                    if (mBinding.adRoot.adContainer.childCount == 0) {
                        runByVipState(
                            ifVip = {
                                mBinding.adRoot.adLayout.visibility = View.GONE
                            },
                            ifNotVip = {
                                val state = getAdDelegate().getAdState("search_banner")
                                if (state is AdSlot.LegacyCustomViewSlot) {
                                    val ad = state.customView
                                    ad.startAutoRefresh()
                                    adView = ad
                                    mBinding.adRoot.adContainer.removeAllViews()
                                    mBinding.adRoot.adContainer.addView(ad)
                                    mBinding.adRoot.adLayout.visibility = View.VISIBLE
                                }
                            }
                        )
                        // This is reached whether or not the slot held a custom view, so only one
                        // LOADED event is ever acted on.
                        shouldLoadAd = false
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The refresh is requested before resubscribing, and clearing first in subscribeSearchData
        // means the extra subscription here never doubles the listeners made in onViewCreated.
        viewModel.refresh()
        subscribeSearchData()
    }

    private fun subscribeSearchData() {
        searchDisposables.clear()
        val historyDisposable = viewModel.historySubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                historyWords.clear()
                // The backing list is replaced before the views are rebuilt, so it matches the
                // child order that click positions refer to.
                historyWords.addAll(list)
                mBinding.searchHistoryContainer.removeAllViews()
                // With no history, the title, the container and the clear-all button are all
                // hidden.
                if (list.isEmpty()) {
                    mBinding.searchHistoryContainer.visibility = View.GONE
                    mBinding.searchHistoryTitle.visibility = View.GONE
                    mBinding.searchHistoryClearAll.visibility = View.GONE
                } else {
                    mBinding.searchHistoryTitle.visibility = View.VISIBLE
                    mBinding.searchHistoryContainer.visibility = View.VISIBLE
                    mBinding.searchHistoryClearAll.visibility = View.VISIBLE
                    list.forEach { text ->
                        val inflate = layoutInflater.inflate(
                            R.layout.item_history_search,
                            null,
                            false
                        )
                        val itemWordBinding = ItemHistoryBinding.bind(inflate)
                        // Words over 20 characters show their first 20 followed by "...", so a
                        // 25-character word shows as 23 characters. Deletion and search still use
                        // the full text.
                        val word =
                            if (text.length > 20) text.replaceRange(20, text.length, "...") else text
                        itemWordBinding.itemHistoryWord.text = word
                        itemWordBinding.itemHistoryClear.setOnClickListener {
                            viewModel.deleteHistoryWords(text)
                        }
                        mBinding.searchHistoryContainer.addView(inflate)
                    }
                }
            }

        val hotWordsHandlerDisposable = viewModel.hotSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { words ->
                hotWords.clear()
                hotWords.addAll(words)
                mBinding.searchHotContainer.removeAllViews()
                if (words.isEmpty()) {
                    mBinding.searchHotContainer.visibility = View.GONE
                    mBinding.searchHotTitle.visibility = View.GONE
                } else {
                    mBinding.searchHotTitle.visibility = View.VISIBLE
                    mBinding.searchHotContainer.visibility = View.VISIBLE
                    words.forEachIndexed { index, text ->
                        val itemWordBinding =
                            HotWordItemBinding.bind(
                                layoutInflater.inflate(
                                    R.layout.item_hot_search,
                                    null,
                                    false
                                )
                            )
                        // The first two hot words get the highlighted background, the red text
                        // colour and the icon. All the others get the plain style.
                        if (index < 2) {
                            itemWordBinding.root.setBackgroundResource(R.drawable.bg_solid_ffe6e6_14)
                            itemWordBinding.hotWord.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.color_F55757)
                            )
                            itemWordBinding.itemHotIcon.visibility = View.VISIBLE
                        } else {
                            itemWordBinding.root.setBackgroundResource(R.drawable.bg_item_hot_search)
                            itemWordBinding.hotWord.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.color_6e6e6e)
                            )
                            itemWordBinding.itemHotIcon.visibility = View.GONE
                        }
                        val word =
                            if (text.length > 20) text.replaceRange(20, text.length, "...") else text
                        itemWordBinding.hotWord.text = word
                        mBinding.searchHotContainer.addView(itemWordBinding.root)
                    }
                }
            }

        // The title is hidden when the book list is empty, but its text and searchId are still
        // updated.
        val searchHintDisposable = viewModel.recommendSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { searchHotBook ->
                mBinding.searchRecommendTitle.visibility =
                    if (searchHotBook.books.isEmpty()) View.GONE else View.VISIBLE
                mBinding.searchRecommendTitle.text = searchHotBook.title
                searchId = searchHotBook.posId.toString()
                mAdapter.setNewData(searchHotBook.books)
                // Every book starts its own show timer, with its list index used as both its group
                // index and its page index.
                searchHotBook.books.forEachIndexed { index, searchBook ->
                    sensorsViewModel.startOrCancelBookShowTimer(
                        true,
                        "search_explore",
                        ItemSensorData(
                            bookId = searchBook.id.toString(),
                            indexInGroup = index,
                            indexInPage = index,
                            recommendId = searchId
                        )
                    )
                    // This runs once per book, always with index 0 and the same recommend id.
                    sensorsViewModel.startOrCancelRecommendShowTimer(
                        start = true,
                        recommendId = searchId,
                        page = "search_explore",
                        indexInPage = 0
                    )
                }
            }

        // Adding all three here lets the next clear() dispose them together.
        searchDisposables.addAll(historyDisposable, hotWordsHandlerDisposable, searchHintDisposable)
    }

    /**
     * Only the layout is hidden. The ad view stays referenced until onDestroy.
     */
    override fun onVipActivated() {
        mBinding.adRoot.adLayout.visibility = View.GONE
    }

    companion object {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created before subscribeSearchData below, because the recommend
        // subscriber calls setNewData on it.
        mAdapter = SearchRecommendAdapter()
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as SearchBook
            Analytics.search_explore_book_click(
                book_id = data.id.toString(),
                book_title = data.name,
                recommend_id = searchId,
                abn_group = ""
            )
            // The impression hide event is sent before the detail screen is opened.
            Analytics.search_explore_book_impression_hide(data.id.toString())
            requireActivity().bookDetailRoute(data.id)
        }
        mBinding.searchHintRecommendList.adapter = mAdapter
        mBinding.searchHintRecommendList.addItemDecoration(BottomSpacingItemDecoration())
        // This goes into the base class's disposables, so it outlives the search subscriptions
        // being cleared.
        disposables.add(mBinding.adRoot.adClose.clicks().subscribe {
            launchAdCloseDialog()
        })
        // Any drag on the screen hides the keyboard. This requires the host activity to be a
        // SearchActivity, or the cast throws.
        mBinding.rootView.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                (requireActivity() as SearchActivity).hideKeyboard()
            }
            // Returning false leaves the touch unconsumed, so scrolling and child clicks still
            // work.
            return@setOnTouchListener false

        }
        mBinding.searchHotContainer.setItemClickListener { view, position ->
            Analytics.search_explore_popular_keyword_click(hotWords[position], position)
            // The position is valid only while hotWords matches the container's children, which
            // the hot subscriber ensures.
            searchResultRoute(hotWords[position])
        }
        mBinding.searchHistoryContainer.setItemClickListener { view, position ->
            Analytics.search_explore_historical_keyword_click(historyWords[position], position)
            searchResultRoute(historyWords[position])
        }
        mBinding.searchHistoryClearAll.setOnClickListener {
            viewModel.deleteAll()
        }
        subscribeSearchData()

        // This tries to show the banner at once. If the slot is not ready yet,
        // onLoadingStateChanged attaches it when it loads.
        runByVipState(ifVip = {
            mBinding.adRoot.adLayout.visibility = View.GONE
        }, ifNotVip = {
            val state = getAdDelegate().getAdState("search_banner")
            if (state is AdSlot.LegacyCustomViewSlot) {
                val ad = state.customView
                ad.startAutoRefresh()
                adView = ad
                mBinding.adRoot.adContainer.removeAllViews()
                mBinding.adRoot.adContainer.addView(ad)
                mBinding.adRoot.adLayout.visibility = View.VISIBLE
            }
        })
    }

    /** Searches for a history or hot word: SearchActivity takes it as a HistoryEvent. */
    private fun searchResultRoute(keyword: String) {
        ModelMapper.getInstance().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
    }

    private fun Activity.bookDetailRoute(bookId: Int) {
        // The int id is passed as a string, with "search_explore" as the source page.
        BookDetailActivity.start(this, bookId.toString(), "search_explore")
    }

    override fun getTrackProperties(): JSONObject = JSONObject().apply {
        // The escaped dollar sign makes the key the literal "$title".
        put("\$title", "search_explore")
    }

    override fun getScreenUrl(): String {
        return "search_explore"
    }

    override fun onPause() {
        super.onPause()
    }

    override fun getAdPages(): ArrayList<String> {
        // This is the only page name that onLoadingStateChanged acts on.
        return arrayListOf("search_banner")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad object is destroyed only here. onDestroyView just detaches it.
        adView?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the subscriptions here keeps them from writing to the binding after the view is
        // gone.
        searchDisposables.clear()
        // Clearing the ad's parent container detaches the ad view while the ad itself stays alive
        // until onDestroy.
        adView?.let {
            val container = it.parent
            container?.let { v ->
                if (v is ViewGroup) {
                    v.removeAllViews()
                }
            }
        }
    }

}
