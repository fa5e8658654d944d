/*
 * Turns the home page's recommendation sections and a trailing list of extra books into Epoxy
 * models for a grid whose items claim 12, 6, 4, 3 or 1 spans. Callers change state through
 * setHomePage, addMoreBooks, setBannerView, refreshData and the load-more methods. Each of these
 * stores its piece in the controller's own fields (recommendList, moreBooks, loadMoreTitle, adView
 * and three footer flags) and most then call setData, so Epoxy rebuilds the whole list through
 * buildModels. buildModels walks the sections in order, picks item models by each section's
 * numeric type, keeps a running position count across sections, and ends with the extra books and
 * at most one footer. Clicks and visibility events from the models go through small private
 * forwarding methods to whatever callbacks the host registered, and are dropped when none is set.
 */
package app.framework.common.ui.home

import app.framework.common.ui.home.epoxy_models.BookGridItemModel_
import app.framework.common.ui.home.epoxy_models.BookGridSmallItemModel_
import app.framework.common.ui.home.epoxy_models.BookLikeItemModel_
import app.framework.common.ui.home.epoxy_models.BookListItemModel_
import app.framework.common.ui.home.epoxy_models.BookListLiteItemModel_
import app.framework.common.ui.home.epoxy_models.BookListSmallItemModel_
import app.framework.common.ui.home.epoxy_models.BookRankingItemModel_
import app.framework.common.ui.home.epoxy_models.BookRankingSmallItemModel_
import app.framework.common.ui.home.epoxy_models.CarouselPagerSnapModel
import app.framework.common.ui.home.epoxy_models.ChannelsItemModel_
import app.framework.common.ui.home.epoxy_models.ChannelsWithTitleItemModel_
import app.framework.common.ui.home.epoxy_models.HomeBannerAdItemModel_
import app.framework.common.ui.home.epoxy_models.HomeBannerItem_
import app.framework.common.ui.home.epoxy_models.HomeSpaceItemModel_
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreItemModel_
import app.framework.common.ui.home.epoxy_models.NavigatorItemModel_
import app.framework.common.ui.home.epoxy_models.TitleItemModel_
import app.framework.common.ui.home.epoxy_models.TitleLikeItem_
import app.framework.common.ui.home.epoxy_models.TopTagsItemModel_
import app.framework.common.ui.home.epoxy_models.TopicStreamerItemModel_
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.Typed3EpoxyController
import widget.decor.SpacingItemDecoration
import group.deny.ad.maxad.MaxAdCustomView
import app.model.Book
import app.model.StoreRecommend
import app.model.StoreRecommendBanner
import app.model.UpdateBookList
import app.statusbar.DensityUtils as DensityUtil

/**
 * The three typed inputs are the section list, the extra books and the title shown above those
 * books. pageName is mixed into most model ids, so the same book or section gets different ids
 * under different page names.
 */
class HomeController(private val pageName: String) :
    Typed3EpoxyController<List<StoreRecommend>, List<Book>, String>() {

    companion object {
        const val TAG = "HomeController"

        /** The span rule of androidx.room.c_2's home section callback: a section fills the grid. */
        @JvmStatic
        fun sectionSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount
    }

    /**
     * Receives banner visibility changes as six values. Both the banner section (type 109) and the
     * topic streamers (type 128) pass the fixed string "2" as the first value. While this is null
     * the events are dropped.
     */
    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? =
        null
    /**
     * Receives the recommend id as text, the fully-visible flag and the recommend index. The index
     * falls back to 0 when the item data carries none.
     */
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    /**
     * Receives partial-visibility changes for every kind of book item, including the extra books
     * at the bottom, together with that item's ItemSensorData.
     */
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    /**
     * Single sink for all clicks. The first onClick argument is a numeric code fixed by which
     * model was clicked, for example 1 for books and 0 for section titles.
     */
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    /**
     * Ad view shown as a model just before the second section. The setter is private, so it
     * changes only through setBannerView, which also rebuilds.
     */
    var adView: MaxAdCustomView? = null
        private set
    /**
     * Footer flags, set one at a time by the show methods and cleared together only by
     * resetLoadMoreState. When more than one is set, buildModels prefers ended, then failed, then
     * loading.
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    /**
     * These span callbacks ignore their arguments. 12 fills a row; in a 12-span grid, 6 puts two
     * items in a row, 4 puts three and 3 puts four.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 12 }

    private val spanSize6 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 6 }

    private val spanSize4 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 4 }

    private val spanSize3 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }

    /**
     * Copy of the last section list passed to setHomePage. Later rebuilds that change other state
     * pass these sections to setData again.
     */
    private val recommendList = mutableListOf<StoreRecommend>()

    /**
     * Extra books accumulated across addMoreBooks calls and drawn after all sections. Only
     * refreshData empties it.
     */
    private val moreBooks = mutableListOf<Book>()

    /**
     * Title of the most recent addMoreBooks page; each call overwrites it.
     */
    private var loadMoreTitle = ""

    /**
     * Count of accumulated extra books, for example 20 after two pages of 10.
     */
    val moreBooksSize get() = moreBooks.size

    fun hasMoreBooks() = moreBooks.isNotEmpty()

    fun setOnBannerVisibleChangeListener(
        bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)?
    ) {
        // Only stores the callback. Models already built call the forwarding method, and that
        // method reads this field when the event fires, so a new listener takes effect without a
        // rebuild.
        this.bannerItemVisibleChangeListener = bannerItemVisibleChangeListener
    }

    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setBannerView(adView: MaxAdCustomView?) {
        // Null removes the ad model on the rebuild below.
        this.adView = adView
        // Rebuilds with the stored sections and books so the ad model appears before section 1 or
        // disappears.
        setData(recommendList, moreBooks, loadMoreTitle)
    }

    /**
     * Epoxy calls this with the values from the latest setData. When list is null no sections or
     * spacers are built, only the extra books and the footer.
     */
    public override fun buildModels(list: List<StoreRecommend>?, books: List<Book>, moreTitle: String) {
        // Running count of items in earlier sections, passed as the third ItemSensorData argument
        // so each book also gets a position across the page. Example: a type 101 section with 4
        // books uses 0 to 3 and leaves 4; a following type 116 section with 5 books uses 4 to 8
        // and leaves 9.
        var indexInPage = 0
        list?.forEachIndexed { index, recommend ->
            if (index == 1) {
                adView?.let { view ->
                    add(
                        HomeBannerAdItemModel_()
                            .withDefaultId()
                            .bannerView(listOf(view))
                            .onItemClicked {
                                // Ad clicks carry code 12 and no data.
                                onItemClicked(12)
                            }
                            .spanSizeOverride(defaultSpanSize)
                    )
                }
            }
            // Each recommend type is laid out with its own item models; some empty types add no spacer
            when (recommend.type) {
                // Types 105 and 106 share one layout: a title, then each book as a list-lite item
                // taking 6 spans, half of a 12-span row.
                105, 106 -> {
                    if (recommend.books.isNotEmpty()) {
                        getTitleModel(recommend, index)
                        recommend.books.forEachIndexed { bookIndex, book ->
                            add(
                                BookListLiteItemModel_()
                                    .id("bookListLiteItem ${book.id} ${recommend.id} ${recommend.type} $pageName")
                                    .book(book)
                                    .recommend(recommend)
                                    .itemData(
                                        ItemSensorData(
                                            book.id.toString(),
                                            bookIndex,
                                            indexInPage + bookIndex,
                                            index,
                                            recommend.id.toString()
                                        )
                                    )
                                    .currentPage(bookIndex)
                                    .spanSizeOverride(spanSize6)
                                    .onItemClicked { clickedBook, clickedRecommend, from, sensorData ->
                                        onItemClicked(
                                            1,
                                            Pair(clickedBook.id.toString(), clickedRecommend),
                                            from,
                                            sensorData
                                        )
                                    }
                                    .onItemVisibleChangeListener { visible, sensorData ->
                                        onItemVisibleChangeListener(visible, sensorData)
                                    }
                                    .onItemFullVisibleChangeListener { visible, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            visible,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                            )
                        }
                        // Moves the page position past this section's books so the next section
                        // continues the numbering.
                        indexInPage += recommend.books.size
                    }
                }
                109 -> {
                    // Returning from the lambda ends this section early. The spacer below is
                    // therefore skipped too, and banner sections never get a title.
                    if (recommend.banners.isEmpty()) return@forEachIndexed
                    // All banners share one full-width model. Its clicks send code 7 with the
                    // clicked banner, and its visibility events carry that banner's posId,
                    // popPosition, eventId and groupId.
                    add(
                        HomeBannerItem_()
                            .id("homeBannerItem ${recommend.id} ${recommend.type} $pageName")
                            .banners(recommend.banners)
                            .onItemClickedListener { _, banner ->
                                onItemClicked(7, banner)
                            }
                            .onBannerVisibleChangeListener { banner, _, visible ->
                                onBannerVisibleChangeListener(
                                    "2",
                                    banner.posId,
                                    banner.popPosition,
                                    visible,
                                    banner.eventId,
                                    banner.groupId
                                )
                            }
                            .spanSizeOverride(defaultSpanSize)
                    )
                    // The position advances by the banner count even though the banners share one
                    // model; for example, 3 banners move indexInPage from 4 to 7.
                    indexInPage += recommend.banners.size
                }
                116 -> {
                    // Type 116 puts the first book in a full-width small list item and the rest in
                    // 3-span small grid items.
                    if (recommend.books.isEmpty()) return@forEachIndexed
                    getTitleModel(recommend, index)
                    // With 5 books this builds one list item with currentPage 0, then four grid
                    // items with currentPage 0 to 3. All five get indexInPage plus 0 to 4 as their
                    // page position.
                    recommend.books.forEachIndexed { bookIndex, book ->
                        if (bookIndex < 1) {
                            add(
                                BookListSmallItemModel_()
                                    .id("bookListSmallItem ${book.id} ${recommend.id} ${recommend.type} $pageName")
                                    .book(book)
                                    .recommend(recommend)
                                    .itemData(
                                        ItemSensorData(
                                            book.id.toString(),
                                            bookIndex,
                                            indexInPage + bookIndex,
                                            index,
                                            recommend.id.toString()
                                        )
                                    )
                                    .currentPage(bookIndex)
                                    .spanSizeOverride(defaultSpanSize)
                                    .onItemClicked { clickedBook, clickedRecommend, from, sensorData ->
                                        onItemClicked(
                                            1,
                                            Pair(clickedBook.id.toString(), clickedRecommend),
                                            from,
                                            sensorData
                                        )
                                    }
                                    .onItemVisibleChangeListener { visible, sensorData ->
                                        onItemVisibleChangeListener(visible, sensorData)
                                    }
                                    .onItemFullVisibleChangeListener { visible, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            visible,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                            )
                        } else {
                            add(
                                BookGridSmallItemModel_()
                                    .id("bookGridSmallItem ${book.id} ${recommend.id} ${recommend.type} $pageName")
                                    .book(book)
                                    .recommend(recommend)
                                    .itemData(
                                        ItemSensorData(
                                            book.id.toString(),
                                            bookIndex,
                                            indexInPage + bookIndex,
                                            index,
                                            recommend.id.toString()
                                        )
                                    )
                                    // grid items are numbered after the leading list item
                                    .currentPage(bookIndex - 1)
                                    .spanSizeOverride(spanSize3)
                                    .onItemClicked { clickedBook, clickedRecommend, from, sensorData ->
                                        onItemClicked(
                                            1,
                                            Pair(clickedBook.id.toString(), clickedRecommend),
                                            from,
                                            sensorData
                                        )
                                    }
                                    .onItemVisibleChangeListener { visible, sensorData ->
                                        onItemVisibleChangeListener(visible, sensorData)
                                    }
                                    .onItemFullVisibleChangeListener { visible, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            visible,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                            )
                        }
                    }
                    // Counts every book, the list item included.
                    indexInPage += recommend.books.size
                }
                128 -> {
                    // Each banner becomes its own 6-span topic streamer model with no section
                    // title, and bannerIndex in the id keeps the models apart.
                    if (recommend.banners.isNotEmpty()) {
                        // A click sends code 6 with a new StoreRecommendBanner copied from the
                        // clicked banner's fields but carrying the posId the item reports.
                        // Visibility events go to the banner listener, as for type 109.
                        recommend.banners.forEachIndexed { bannerIndex, banner ->
                            add(
                                TopicStreamerItemModel_()
                                    .id("topicStreamerItem ${recommend.type} ${recommend.name} ${recommend.id} $bannerIndex $pageName")
                                    .streamerType(recommend.id.toString())
                                    .streamer(bannerIndex)
                                    .onItemClicked { posId, clickedBanner ->
                                        onItemClicked(
                                            6,
                                            StoreRecommendBanner(
                                                posId,
                                                clickedBanner.dataType,
                                                clickedBanner.title,
                                                clickedBanner.desc,
                                                clickedBanner.appLink,
                                                clickedBanner.img,
                                                clickedBanner.popPosition,
                                                clickedBanner.eventId,
                                                clickedBanner.groupId
                                            )
                                        )
                                    }
                                    .books(banner)
                                    .spanSizeLookup(spanSize6)
                                    .onItemVisibleChangeListener { visible, visibleBanner ->
                                        onBannerVisibleChangeListener(
                                            "2",
                                            visibleBanner.posId,
                                            visibleBanner.popPosition,
                                            visible,
                                            visibleBanner.eventId,
                                            visibleBanner.groupId
                                        )
                                    }
                            )
                        }
                        // Advances by the banner count, matching one model per banner here.
                        indexInPage += recommend.banners.size
                    }
                }
                130 -> {
                    // An empty book list skips the section and its spacer.
                    if (recommend.books.isEmpty()) return@forEachIndexed
                    getTitleModel(recommend, index)
                    // Books are nested in a carousel that is one model after the title.
                    // Unqualified calls in this lambda resolve against the builder receiver first,
                    // so id, paddingDp, itemDecoration and add here configure the carousel.
                    carouselNoSnapBuilder {
                        id("carouselNoSnap ${recommend.type} ${recommend.name} ${recommend.id}")
                        // The carousel has no padding of its own, so its spacing comes only from
                        // the decoration below.
                        paddingDp(0)
                        itemDecoration(
                            SpacingItemDecoration(
                                SpacingItemDecoration.Builder().apply {
                                    // Equal margins at both ends, a gap of 12 between neighbouring
                                    // books and a top margin of 12. SpacingItemDecoration receives
                                    // these numbers as written.
                                    marginStart = 20
                                    marginEnd = 20
                                    spaceHorizontal = 12
                                    spaceVertical = 0
                                    marginTop = 12
                                    marginBottom = 0
                                }
                            )
                        )
                        // The forwarding calls inside these listeners are qualified with
                        // this@HomeController so they resolve to the controller's private methods
                        // and not to a builder member.
                        recommend.books.forEachIndexed { bookIndex, book ->
                            add(
                                BookRankingItemModel_()
                                    .id("bookRankingItem ${recommend.type} ${book.id} ${recommend.id}")
                                    .book(book)
                                    .recommend(recommend)
                                    .itemData(
                                        ItemSensorData(
                                            book.id.toString(),
                                            bookIndex,
                                            indexInPage + bookIndex,
                                            index,
                                            recommend.id.toString()
                                        )
                                    )
                                    .onItemVisibleChangeListener { visible, sensorData ->
                                        this@HomeController.onItemVisibleChangeListener(visible, sensorData)
                                    }
                                    .onItemFullVisibleChangeListener { visible, sensorData ->
                                        this@HomeController.onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            visible,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                                    .onItemClicked { clickedBook, clickedRecommend, from, sensorData ->
                                        this@HomeController.onItemClicked(
                                            1,
                                            Pair(clickedBook.id.toString(), clickedRecommend),
                                            from,
                                            sensorData
                                        )
                                    }
                            )
                        }
                        // The carousel as a whole takes a full row of the outer grid.
                        spanSizeOverride(this@HomeController.defaultSpanSize)
                    }
                    // Every book in the carousel counts toward the page position.
                    indexInPage += recommend.books.size
                }
                113, 114 -> {
                    // Count 0 makes every book a 4-span grid item; getModels returns the advanced
                    // position.
                    indexInPage = getModels(recommend, 0, index, indexInPage)
                }
                123 -> {
                    // Type 123 puts the first two books in full-width list items and the rest in
                    // grid items numbered from 0.
                    indexInPage = getModels(recommend, 2, index, indexInPage)
                }
                124 -> {
                    // Like type 116 without the leading list item: every book is a 3-span small
                    // grid item whose currentPage equals its index.
                    if (recommend.books.isEmpty()) return@forEachIndexed
                    getTitleModel(recommend, index)
                    recommend.books.forEachIndexed { bookIndex, book ->
                        add(
                            BookGridSmallItemModel_()
                                .id("bookGridSmallItem ${book.id} ${recommend.id} ${recommend.type} $pageName")
                                .book(book)
                                .recommend(recommend)
                                .itemData(
                                    ItemSensorData(
                                        book.id.toString(),
                                        bookIndex,
                                        indexInPage + bookIndex,
                                        index,
                                        recommend.id.toString()
                                    )
                                )
                                .currentPage(bookIndex)
                                .spanSizeOverride(spanSize3)
                                .onItemClicked { clickedBook, clickedRecommend, from, sensorData ->
                                    onItemClicked(
                                        1,
                                        Pair(clickedBook.id.toString(), clickedRecommend),
                                        from,
                                        sensorData
                                    )
                                }
                                .onItemVisibleChangeListener { visible, sensorData ->
                                    onItemVisibleChangeListener(visible, sensorData)
                                }
                                .onItemFullVisibleChangeListener { visible, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendId.toString(),
                                        visible,
                                        sensorData.recommendIndex ?: 0
                                    )
                                }
                        )
                    }
                    // Advances the page position by the book count.
                    indexInPage += recommend.books.size
                }
                101 -> {
                    // Type 101 uses the same all-grid layout as types 113 and 114.
                    indexInPage = getModels(recommend, 0, index, indexInPage)
                }
                102 -> {
                    // Every book is a full-width list item; an empty section adds nothing but the
                    // spacer.
                    if (recommend.books.isNotEmpty()) {
                        getTitleModel(recommend, index)
                        recommend.books.forEachIndexed { bookIndex, book ->
                            add(
                                BookListItemModel_()
                                    .id("bookListItem ${book.id} ${recommend.id} ${recommend.type} $pageName")
                                    .book(book)
                                    .recommend(recommend)
                                    .itemData(
                                        ItemSensorData(
                                            book.id.toString(),
                                            bookIndex,
                                            indexInPage + bookIndex,
                                            index,
                                            recommend.id.toString()
                                        )
                                    )
                                    .currentPage(bookIndex)
                                    .spanSizeOverride(defaultSpanSize)
                                    .onItemClicked { clickedBook, clickedRecommend, from, sensorData ->
                                        onItemClicked(
                                            1,
                                            Pair(clickedBook.id.toString(), clickedRecommend),
                                            from,
                                            sensorData
                                        )
                                    }
                                    .onItemVisibleChangeListener { visible, sensorData ->
                                        onItemVisibleChangeListener(visible, sensorData)
                                    }
                                    .onItemFullVisibleChangeListener { visible, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            visible,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                            )
                        }
                        indexInPage += recommend.books.size
                    }
                }
                103 -> {
                    // Type 103 puts one list item first, then grid items numbered from 0.
                    indexInPage = getModels(recommend, 1, index, indexInPage)
                }
                133 -> {
                    // All tags go into one full-width model after the title. A click sends code 9
                    // with what the model reports, and the position advances by the tag count.
                    if (recommend.tags.isNotEmpty()) {
                        getTitleModel(recommend, index)
                        add(
                            TopTagsItemModel_()
                                .id("topTagsItem ${recommend.type} ${recommend.name} ${recommend.id} $pageName")
                                .recommend(recommend)
                                .onItemClickedListener {
                                    onItemClicked(9, it)
                                }
                                .spanSizeOverride(defaultSpanSize)
                        )
                        indexInPage += recommend.tags.size
                    }
                }
                134 -> {
                    // Channel sections have no title. A click sends code 10 with the channel id
                    // and name as a pair.
                    if (recommend.channels.isNotEmpty()) {
                        add(
                            ChannelsItemModel_()
                                .id("channelsItem ${recommend.id} ${recommend.type} $pageName")
                                .recommend(recommend)
                                .onItemClicked { channelId, channelName ->
                                    onItemClicked(10, Pair(channelId, channelName))
                                }
                                .spanSizeOverride(defaultSpanSize)
                        )
                        indexInPage += recommend.channels.size
                    }
                }
                135 -> {
                    // Type 135 shows a snapping carousel after the title; an empty book list skips
                    // the section and its spacer.
                    if (recommend.books.isEmpty()) return@forEachIndexed
                    getTitleModel(recommend, index)
                    // The carousel shows at most five books on screen at once: 3 books gives 3, 8
                    // books gives 5. Its inner models take 1 span each, and their clicks pass item
                    // data but no from value.
                    add(
                        CarouselPagerSnapModel()
                            .id("carouselPagerSnap ${recommend.type} ${recommend.name} ${recommend.id}")
                            .padding()
                            .numViewsToShowOnScreen(minOf(5, recommend.books.size))
                            .itemDecoration(
                                SpacingItemDecoration(
                                    SpacingItemDecoration.Builder().apply {
                                        // Same side margins and gap as the type 130 carousel, but
                                        // a larger top margin and a bottom margin of 16.
                                        marginStart = 20
                                        marginEnd = 20
                                        spaceHorizontal = 12
                                        spaceVertical = 0
                                        marginTop = 20
                                        marginBottom = 16
                                    }
                                )
                            )
                            .models(
                                recommend.books.mapIndexed { bookIndex, book ->
                                    BookRankingSmallItemModel_()
                                        .id("BookRankingSmallItemModel ${recommend.type} ${book.id}")
                                        .book(book)
                                        .recommend(recommend)
                                        .currentPage(bookIndex)
                                        .itemData(
                                            ItemSensorData(
                                                book.id.toString(),
                                                bookIndex,
                                                indexInPage + bookIndex,
                                                index,
                                                recommend.id.toString()
                                            )
                                        )
                                        .onItemClicked { clickedBook, clickedRecommend, sensorData ->
                                            onItemClicked(
                                                1,
                                                Pair(clickedBook.id.toString(), clickedRecommend),
                                                listItemInfo = sensorData
                                            )
                                        }
                                        .onItemVisibleChangeListener { visible, itemSensorData ->
                                            onItemVisibleChangeListener(visible, itemSensorData)
                                        }
                                        .onItemFullVisibleChangeListener { visible, sensorData ->
                                            onItemFullVisibleChangeListener(
                                                sensorData.recommendId.toString(),
                                                visible,
                                                sensorData.recommendIndex ?: 0
                                            )
                                        }
                                        .spanSizeOverride { _, _, _ -> 1 }
                                }
                            )
                            .spanSizeOverride(defaultSpanSize)
                    )
                    // Advances the page position by the book count although the carousel is one
                    // outer model.
                    indexInPage += recommend.books.size
                }
                136 -> {
                    // Shown only when banners exist, yet the model receives the whole recommend.
                    // The position advances by the banner count, and clicks send code 10 like type
                    // 134.
                    if (recommend.banners.isNotEmpty()) {
                        add(
                            ChannelsWithTitleItemModel_()
                                .id("channelsWithTitleItem ${recommend.id} ${recommend.type} $pageName")
                                .recommend(recommend)
                                .onItemClicked { channelId, channelName ->
                                    onItemClicked(10, Pair(channelId, channelName))
                                }
                                .spanSizeOverride(defaultSpanSize)
                        )
                        indexInPage += recommend.banners.size
                    }
                }
                137 -> {
                    // Navigation clicks send code 3 with the navigation's target and no source or
                    // item data.
                    if (recommend.navigations.isNotEmpty()) {
                        add(
                            NavigatorItemModel_()
                                .withDefaultId()
                                .navigations(recommend.navigations)
                                .onItemClicked { navigation ->
                                    onItemClicked(3, navigation.target, null, null)
                                }
                                .spanSizeOverride(defaultSpanSize)
                        )
                        indexInPage += recommend.navigations.size
                    }
                }
                else -> {
                    // Types not matched above fall back to the all-grid layout, so their books
                    // still appear.
                    indexInPage = getModels(recommend, 0, index, indexInPage)
                }
            }
            // Spacer closing each section, keyed by section index so its id is unique. Sections
            // that returned early above never reach it.
            add(
                HomeSpaceItemModel_()
                    .id("homeSpaceItem $index")
                    .spanSizeOverride(defaultSpanSize)
            )
        }
        when {
            // With no extra books the footer follows the last section's spacer directly. The
            // precedence is ended, then failed, then loading, and no footer is added when no flag
            // is set.
            books.isEmpty() -> {
                when {
                    showLoadMoreEnded -> {
                        add(
                            LoadMoreEndedItem_()
                                .id("loadMoreEndedItem")
                                .spanSizeOverride(defaultSpanSize)
                        )
                    }
                    showLoadMoreFailed -> {
                        add(
                            LoadMoreFailedItem_()
                                .id("loadMoreFailedItem")
                                .spanSizeOverride(defaultSpanSize)
                        )
                    }
                    showLoadMore -> {
                        add(
                            LoadMoreItemModel_()
                                .id("loadMoreItem")
                                .spanSizeOverride(defaultSpanSize)
                        )
                    }
                }
            }
        }
        // With extra books: a title row, one full-width item per book, then the same footer choice
        // as above.
        if (books.isNotEmpty()) {
            add(
                TitleLikeItem_()
                    .id("MoreBooks")
                    .title(moreTitle)
                    .spanSizeOverride(defaultSpanSize)
            )
            // Each extra book's page position continues after all sections as indexInPage plus its
            // index, for example 9, 10 and 11 after the sections end at 9. The recommend id and
            // the click pair's second value are fixed literals, clicks send code 1 with from
            // "guess", and tag clicks send code 8 with a pair.
            books.forEachIndexed { index, book ->
                add(
                    BookLikeItemModel_()
                        .id("bookLikeItem ${book.id} $pageName")
                        .book(book)
                        .itemData(
                            ItemSensorData(
                                book.id.toString(),
                                index,
                                indexInPage + index,
                                index,
                                "10000"
                            )
                        )
                        .onTagClicked { first, second ->
                            onItemClicked(8, Pair(first, second))
                        }
                        .onItemClicked { clickedBook, sensorData ->
                            onItemClicked(1, Pair(clickedBook.id.toString(), "0"), "guess", sensorData)
                        }
                        .onItemVisibleChangeListener { visible, sensorData ->
                            onItemVisibleChangeListener(visible, sensorData)
                        }
                        .spanSizeOverride(defaultSpanSize)
                )
            }
            when {
                // Footer after the extra books, with the same precedence as the branch without
                // extra books.
                showLoadMoreEnded -> {
                    add(
                        LoadMoreEndedItem_()
                            .id("loadMoreEndedItem")
                            .spanSizeOverride(defaultSpanSize)
                    )
                }
                showLoadMoreFailed -> {
                    add(
                        LoadMoreFailedItem_()
                            .id("loadMoreFailedItem")
                            .spanSizeOverride(defaultSpanSize)
                    )
                }
                showLoadMore -> {
                    add(
                        LoadMoreItemModel_()
                            .id("loadMoreItem")
                            .spanSizeOverride(defaultSpanSize)
                    )
                }
            }
        }
    }

    fun refreshData() {
        // Drops the extra books and rebuilds. Sections, title and footer flags stay, so a footer
        // can still follow the last section.
        moreBooks.clear()
        setData(recommendList, moreBooks, loadMoreTitle)
    }

    fun setHomePage(list: List<StoreRecommend>) {
        // Copies the elements so later changes to the caller's list do not reach the stored
        // sections; the rebuild below still uses list itself.
        recommendList.clear()
        recommendList.addAll(list)
        // Extra books, title and footer flags are kept across a new section list.
        setData(list, moreBooks, loadMoreTitle)
    }

    fun showLoadMore() {
        // Sets one flag and rebuilds without clearing the others. After showLoadMoreFailed, a
        // later showLoadMore still shows the failed footer until resetLoadMoreState runs.
        showLoadMore = true
        setData(recommendList, moreBooks, loadMoreTitle)
    }

    fun showLoadMoreEnded() {
        // Once set, the ended footer outranks the other two flags until resetLoadMoreState clears
        // it.
        showLoadMoreEnded = true
        setData(recommendList, moreBooks, loadMoreTitle)
    }

    fun showLoadMoreFailed() {
        // The failed footer outranks loading but not ended.
        showLoadMoreFailed = true
        setData(recommendList, moreBooks, loadMoreTitle)
    }

    fun resetLoadMoreState() {
        // Only clears the flags and does not rebuild, so the visible footer changes on the next
        // setData.
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun addMoreBooks(books: UpdateBookList) {
        // Appends one page of books and takes its title. Example: two calls with 10 books each
        // leave 20 extra books under the second call's title.
        loadMoreTitle = books.title
        moreBooks.addAll(books.books)
        // Clears every footer flag before the rebuild, so no footer shows until a show method is
        // called again.
        this.resetLoadMoreState()
        setData(recommendList, moreBooks, loadMoreTitle)
    }

    // The first `count` books are list items, the rest grid items; returns the updated position in page
    private fun getModels(
        record: StoreRecommend,
        count: Int,
        index: Int,
        counter: Int
    ): Int {
        // Item positions use counter directly, while the returned value adds the book count.
        // Example: count 2, counter 4 and 5 books give list items at 4 and 5 with currentPage 0
        // and 1, grid items at 6 to 8 with currentPage 0 to 2, and a return value of 9.
        var moreBooksCount = counter
        // An empty section adds no title and returns counter unchanged.
        if (record.books.isNotEmpty()) {
            getTitleModel(record, index)
            record.books.forEachIndexed { bookIndex, book ->
                if (bookIndex < count) {
                    // Full-width list items; their ids omit the recommend type, unlike the type
                    // 102 list items.
                    add(
                        BookListItemModel_()
                            .id("bookListItem ${book.id} ${record.id} $pageName")
                            .book(book)
                            .recommend(record)
                            .itemData(
                                ItemSensorData(
                                    book.id.toString(),
                                    bookIndex,
                                    counter + bookIndex,
                                    index,
                                    record.id.toString()
                                )
                            )
                            .currentPage(bookIndex)
                            .spanSizeOverride(defaultSpanSize)
                            .onItemClicked { clickedBook, clickedRecommend, from, sensorData ->
                                onItemClicked(
                                    1,
                                    Pair(clickedBook.id.toString(), clickedRecommend),
                                    from,
                                    sensorData
                                )
                            }
                            .onItemVisibleChangeListener { visible, sensorData ->
                                onItemVisibleChangeListener(visible, sensorData)
                            }
                            .onItemFullVisibleChangeListener { visible, sensorData ->
                                onItemFullVisibleChangeListener(
                                    sensorData.recommendId.toString(),
                                    visible,
                                    sensorData.recommendIndex ?: 0
                                )
                            }
                    )
                } else {
                    // Grid items take 4 spans and are numbered from 0 after the list items.
                    add(
                        BookGridItemModel_()
                            .id("bookGridItem ${book.id}  ${record.id} $pageName")
                            .book(book)
                            .recommend(record)
                            .itemData(
                                ItemSensorData(
                                    book.id.toString(),
                                    bookIndex,
                                    counter + bookIndex,
                                    index,
                                    record.id.toString()
                                )
                            )
                            .currentPage(bookIndex - count)
                            .spanSizeOverride(spanSize4)
                            .onItemClicked { clickedBook, clickedRecommend, from, sensorData ->
                                onItemClicked(
                                    1,
                                    Pair(clickedBook.id.toString(), clickedRecommend),
                                    from,
                                    sensorData
                                )
                            }
                            .onItemVisibleChangeListener { visible, sensorData ->
                                onItemVisibleChangeListener(visible, sensorData)
                            }
                            .onItemFullVisibleChangeListener { visible, sensorData ->
                                onItemFullVisibleChangeListener(
                                    sensorData.recommendId.toString(),
                                    visible,
                                    sensorData.recommendIndex ?: 0
                                )
                            }
                    )
                }
            }
            // Added once per section after all its models, so every book counts whatever its
            // layout.
            moreBooksCount += record.books.size
        }
        return moreBooksCount
    }

    private fun getTitleModel(
        recommend: StoreRecommend,
        index: Int
    ) {
        // The title id combines type, name and id, so two sections sharing all three would get the
        // same title id.
        val titleModel = TitleItemModel_()
            .id("titleItem ${recommend.type} ${recommend.name} ${recommend.id}")
            .recommend(recommend)
        // Only the first section's title gets a left margin of 16 dp, converted to pixels.
        if (index == 0) {
            titleModel.leftMargin(DensityUtil.dpToPx(16))
        }
        titleModel
            .onItemClicked {
                // Title clicks send code 0 with what the model reports.
                onItemClicked(0, it)
            }
            .spanSizeOverride(defaultSpanSize)
        // Added after its span and click setup so the model goes in configured.
        add(titleModel)
    }

    private fun onItemClicked(what: Int, data: Any? = null, from: String? = null, listItemInfo: ItemSensorData? = null) {
        // Passes the code, optional data, source string and item data on unchanged; with no
        // listener registered the click is ignored.
        epoxyOnItemClickListener?.onClick(what, data, from, listItemInfo)
    }

    private fun onBannerVisibleChangeListener(
        resource_type: String,
        page_id: String,
        feature_type: String,
        isVisible: Boolean,
        aid: String,
        pos_id: String,
    ) {
        // Passes the six values in order to the registered banner listener, or drops them when
        // none is set.
        bannerItemVisibleChangeListener?.invoke(
            resource_type,
            page_id,
            feature_type,
            isVisible,
            aid,
            pos_id
        )
    }

    private fun onItemVisibleChangeListener(
        isVisible: Boolean,
        itemData: ItemSensorData
    ) {
        // Forwards the visibility flag and item data, or drops them when no listener is set.
        bookItemVisibleChangeListener?.invoke(isVisible, itemData)
    }

    private fun onItemFullVisibleChangeListener(
        resourceType: String,
        isFullVisible: Boolean,
        isCard: Int
    ) {
        // Forwards in order; callers fill resourceType with the recommend id text and isCard with
        // the recommend index or 0.
        bookItemFullVisibleChangeListener?.invoke(resourceType, isFullVisible, isCard)
    }
}
