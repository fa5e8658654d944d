package app.framework.common.ui.bookdetail

import android.view.View
import app.framework.common.ui.bookdetail.epoxy_models.DetailBookIntroItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailCatalogItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentAddItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEmptyItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEntrance_
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentTitleItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailCopyRightItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailCoverHeaderItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailDividerItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailLoadingItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendBookItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailTagItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailTagsTitleItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailTitleItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopFansItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopTips_
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopViewPagerItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailToVipItemModel
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.airbnb.epoxy.ModelCollector
import app.framework.common.ui.bookdetail.epoxy_models.DetailModelMarker
import com.novanovel.app.R
import app.comment.Comment
import app.model.Book
import app.model.BookDetailViewPagerInfo
import app.model.NewBook
import app.model.Recommend
import app.model.RewardTopThree
import app.model.SameAuthorBooks
import app.model.Score
import app.model.ScoreInfo

/** The detail models' builder types all mark their model; adding one adds the model itself. */
private fun ModelCollector.add(model: DetailModelMarker) = add(model as EpoxyModel<*>)

class DetailController : EpoxyController() {

    private var showMoreCopyRight = false
    private var showLoading = false
    // Null hides the whole comment section; an empty list still shows the title, an empty-state
    // row and the entrance. It holds a copy, so removeCommentAt can edit it.
    private var curComments: MutableList<Comment>? = null
    private var book: Book? = null
    private var recommend: Recommend? = null
    private var sameAuthorBooks: SameAuthorBooks? = null
    private var rewardTopThree: RewardTopThree? = null
    // Placeholder score handed to the rating row until setUserScoreInfo replaces it.
    private var userScoreInfo: Score = Score(false, 0, 0, ScoreInfo(0, 0, 0))
    private var bookExtension: NewBook= NewBook(
            false, 0,
            0,
            "0",
            0,
            "0",
            "0"
    )
    // True hides the DetailToVipItemModel row, so that row stays hidden until setVipInfo passes
    // false.
    private var mVipOpening = true
    private var discount: String? = ""
    private var mTopBooksInfo : BookDetailViewPagerInfo?=null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener?=null
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    var bookCommentMoreClick : ((View, Comment, Int) -> Unit)?=null

    // Single funnel for row taps: what is the numeric code the listener dispatches on, and the
    // other arguments are optional payloads. Taps are dropped while no listener is set.
    private fun onItemClicked(what: Int, anyData: Any? = null, stringData: String?=null, sensorData:ItemSensorData?=null) {
        epoxyOnItemClickListener?.onClick(what,anyData,stringData,sensorData)
    }

    private fun onItemVisibleChangeListener(visible: Boolean, sensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, sensorData)
    }

    // Adapts the recommend carousel's full-visibility event to the three-argument callback, always
    // passing 0 as the last argument.
    private fun onItemFullVisibleChangeListener(s: String, boolean: Boolean) {
        bookItemFullVisibleChangeListener?.invoke(s, boolean, 0)
    }

    override fun buildModels() {
        // With no book the build ends here and the list stays empty, which is why several setters
        // skip the rebuild while book is null.
        val book = book ?: return
        // The top pager is added before the loading check, so it stays visible while loading.
        // setTopBooks does not request a build, so new pager data appears on the next build.
        mTopBooksInfo?.let {
            val topBooks = DetailTopViewPagerItemModel().setDefaultId().setBookDetailViewPagerInfo(it).setSelectListener { onItemClicked(28, it) }.setSpanSizeOverride(defaultSpanSize)
            add(topBooks)
        }
        // While loading, only the loading row (plus any top pager) is emitted; all other state is
        // kept but not rendered.
        if (showLoading) {
            val loadingItem = DetailLoadingItemModel().withDetailLoadingItemId().withSpanSizeOverride(defaultSpanSize)
            add(loadingItem)
        } else {
            if (!mVipOpening){
                add(DetailToVipItemModel().apply { withDetailToVipItemId(); setDiscountText(discount); setListener { onItemClicked(11) }; withSpanSizeOverride(defaultSpanSize) })
            }
            val coverHeaderItem = DetailCoverHeaderItemModel().withDetailCoverHeaderItemId().setBook(book).withSpanSizeOverride(defaultSpanSize)
            add(coverHeaderItem)

            // The tip is shown for original books that have an author
            val hasOriName = (book.isOriginal==1)&&!(book.userId<=0||book.authorName.isEmpty())

            // The tip row is added on every non-loading build; only the flag passed to its
            // constructor changes.
            add(DetailTopTips_(hasOriName).withTopTipsId().setClickListener {  onItemClicked(6) }.withSpanSize(defaultSpanSize))

            val detailDividerItem = DetailDividerItemModel().withDetailDividerId().withSpanSizeOverride(defaultSpanSize)
            add(detailDividerItem)

            val bookIntroItem = DetailBookIntroItemModel().withDetailBookIntroId().setBook(book).setListener {  }.setSpanSizeOverride(defaultSpanSize)
            add(bookIntroItem)

            val tagRecommendItem = DetailCatalogItemModel().withDetailCatalogId().setBook(book).setListener {  onItemClicked(10) }.setSpanSizeOverride(defaultSpanSize)
            add(tagRecommendItem)

            if (book.tags.isNotEmpty()) {
                // Tags are separated by commas, with semicolons as a fallback
                var bookTags = book.tags.split(",")
                if (bookTags.size == 1)
                    bookTags = book.tags.split(";")

                if (bookTags.isNotEmpty()) {
                    // Title and tag carousel share one group under a fixed id, so they are emitted
                    // as a single full-width row.
                    val group = GroupModel_()
                            .id("bookDetailTags")
                            .layout(R.layout.horizontal_linear_group)

                    val title = DetailTagsTitleItemModel().withDetailTagsTitleId()
                    group.add(title)

                    // run makes the group the receiver here, so carouselNoSnapBuilder is called on
                    // the group rather than on the controller.
                    group.run {
                        val carousel = carouselNoSnapBuilder {
                            id("detailTagsCarousel")
                            paddingDp(0)
                            bookTags.forEachIndexed { index, s ->
                                val detailTagItem = DetailTagItemModel().setId("detailTagItem $s $index").setTag(s).setListener {
                                    this@DetailController.onItemClicked(9, it)
                                }
                                add(detailTagItem)
                            }

                        }
                        carousel
                    }

                    // The group gets the same full-width span as every other top-level row.
                    group.spanSizeOverride(defaultSpanSize)
                    add(group)
                }
            }


            // A null value skips the top fans row; the rating row below is added on every
            // non-loading build.
            rewardTopThree?.let { topFans ->
                val bookDetailTopFans = DetailTopFansItemModel().withDetailTopFansItemId().setRewardTopThree(topFans).setListener { onItemClicked(8) }.withSpanSizeOverride(defaultSpanSize)
                add(bookDetailTopFans)
            }

            // Fed by userScoreInfo, or by its placeholder until a score arrives.
            add(DetailCommentAddItemModel().withDetailCommentAddItemId().setScoreInfo(userScoreInfo).setListener { onItemClicked(5) }.withSpanSizeOverride(defaultSpanSize))

            // A null recommendation, or one with no books, adds neither the title nor the
            // carousel.
            recommend?.let { recommedInfo ->
                if (recommedInfo.data.isEmpty().not()) {
                    val recommendTitle = DetailTitleItemModel().withDetailTitleId().setTitle(recommedInfo.name).setSpanSizeOverride(defaultSpanSize)
                    add(recommendTitle)
                    val list = recommedInfo.data

                    val group = GroupModel_()
                            .id("recommendList")
                            .layout(R.layout.nested_scroll_host_group)

                    group.run {

                        val carousel = carouselNoSnapBuilder {
                            id("recommendCarouselNoSnap")
                            paddingDp(0)

                            // A fresh decoration is made each build and holds this recommend so it
                            // can tell which item is last.
                            itemDecoration(RecommendItemDecoration(recommedInfo))
                            // Each book carries its carousel index. A tap sends code 1 with a pair
                            // of book id and recommend id strings, e.g. ("12" to "3"), plus the
                            // item's sensor data.
                            list.forEachIndexed { index, bookInfo ->
                                val recommendItemEpoxyModel = DetailRecommendBookItemModel().setId("detailRecommendBookItem ${bookInfo.id} $index")
                                        .setBook(bookInfo).setRecommend(recommedInfo).setIndex(index)
                                        .setSensorData(ItemSensorData(bookInfo.id.toString(), index, index, 0, recommedInfo.id.toString()))
                                        .setOnItemClick { book, recommend,sensorData ->
                                            this@DetailController.onItemClicked(1, (book.id.toString() to recommend.id.toString()),null,sensorData)

                                        }.setOnItemVisibleChange { visible, sensorData ->
                                            this@DetailController.onItemVisibleChangeListener(visible, sensorData)
                                        }.setOnItemFullVisibleChange { b, data ->
                                            this@DetailController.onItemFullVisibleChangeListener(data.recommendIndex.toString(), b)
                                        }

                                add(recommendItemEpoxyModel)
                            }
                        }

                        carousel
                    }

                    group.spanSizeOverride(defaultSpanSize)
                    add(group)

                }
            }

            curComments?.let { comments ->
                val commentTitle = DetailCommentTitleItemModel().withDetailCommentTitleItemId().withSpanSizeOverride(defaultSpanSize)
                add(commentTitle)
                if (comments.isNotEmpty()) {
                    for ((index, it) in comments.withIndex()) {
                        // The id joins commentId and index so duplicate comments stay distinct.
                        // The listener's index parameter shadows the loop variable and is the
                        // index the model reports. Taps are routed by the id of the pressed view;
                        // views other than the like count and the more button are ignored.
                        val detailCommentItem = DetailCommentItemModel().setId("detailCommentItem ${it.commentId} $index").setComment(it).setIndex(index).setListener { commentClickType, comment, index ->
                            if (commentClickType.id == R.id.comment_item_like_num) {
                                onItemClicked(2, (index to comment))
                            }else if (commentClickType.id == R.id.comment_more){
                                bookCommentMoreClick?.invoke(commentClickType, comment,index)
                            }
                        }.setSpanSizeOverride(defaultSpanSize)
                        add(detailCommentItem)
                    }
                } else {
                    val commentEmptyItem = DetailCommentEmptyItemModel().withDetailCommentEmptyItemId().withSpanSizeOverride(defaultSpanSize)
                    add(commentEmptyItem)
                }
                // The entrance row follows the comments whether the list is empty or not.
                add(DetailCommentEntrance_().withTagsId().setClickListener { onItemClicked(3) }.withSpanSize(defaultSpanSize))
            }

            // The row calls back with the new expanded flag, which is stored before the rebuild so
            // the recreated row picks it up.
            val copyRight = DetailCopyRightItemModel().withDetailCopyRightItemId().setBook(book).setShowMore(showMoreCopyRight).setListener {
                showMoreCopyRight = it
                requestModelBuild()
            }.setListenerReport { onItemClicked(6) }.withSpanSizeOverride(defaultSpanSize)
            add(copyRight)
        }
    }

    // Every row spans 4 whatever its position. The callback is created at construction, before any
    // build reads it.
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 4 }

    private val spanSize2 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }
    private val spanSize3 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }

    companion object {
        const val TAG = "DetailController"

        /** The span rule of androidx.room.c_2's detail callback: every row fills the grid. */
        @JvmStatic
        fun spanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount
    }

    private var bookList: List<Book> = emptyList()

    /** Kept for the same-author section, which buildModels does not build. */
    fun setBookList(books: List<Book>) {
        bookList = books
    }

    // Removes the comment at index and rebuilds; it does nothing when there is no book or no
    // comments. An index outside the list makes removeAt throw IndexOutOfBoundsException.
    fun removeCommentAt(index: Int) {
        if ((curComments?.isNotEmpty() == true) && book != null) {
            curComments?.removeAt(index)
            requestModelBuild()
        }
    }

    fun setComments(comments: List<Comment>?, pagination: Int) {
        // toMutableList copies the list, so later removals leave the caller's list untouched; null
        // removes the comment section.
        curComments = comments?.toMutableList()
        requestModelBuild()
    }

    fun setBook(book: Book) {
        this.book = book
        requestModelBuild()
    }

    fun setBookExtension(newBook: NewBook) {
        this.bookExtension = newBook
        requestModelBuild()
    }

    fun hasBookData() :Boolean=book!=null


    fun setRecommend(recommend: Recommend) {
        this.recommend = recommend
        // The value is stored either way, but the rebuild runs only once a book exists, since
        // buildModels emits nothing without one.
        val bookInfo = book ?: return
        requestModelBuild()
    }

    fun setSameAuthorBooks(sameAuthorBooks: SameAuthorBooks) {
        this.sameAuthorBooks = sameAuthorBooks
        val bookInfo = book ?: return
        requestModelBuild()
    }

    fun setTopFans(rewardTopThree: RewardTopThree) {
        this.rewardTopThree = rewardTopThree
        val bookInfo = book ?: return
        requestModelBuild()
    }

    fun setUserScoreInfo(scoreInfo: Score) {
        // Unlike the setters above, the score is dropped rather than stored while no book is set,
        // so setBook must be called first.
        val bookInfo = book ?: return
        this.userScoreInfo = scoreInfo
        requestModelBuild()
    }

    fun setVipInfo(isVip: Boolean, discount: String?) {
        // Passing isVip false makes the next build show the VIP row with this discount text.
        this.mVipOpening = isVip
        this.discount = discount
        requestModelBuild()
    }

    fun showLoading(show: Boolean) {
        this.showLoading = show
        requestModelBuild()
    }



    fun updateExtension(ticketNum: String) {
        // Rebuilds the extension with every field copied except the last, which takes ticketNum.
        this.bookExtension = NewBook(
                this.bookExtension.isNewBook,
                this.bookExtension.newBookLimitTime,
                this.bookExtension.voteNumber,
                this.bookExtension.fuzzyVoteNumber,
                this.bookExtension.rewardNum,
                this.bookExtension.fuzzyRewardNum,
                ticketNum
        )
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(onItemClickListener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = onItemClickListener
    }

    fun setOnBookItemVisibleChangeListener(onBookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = onBookItemVisibleChangeListener
    }

    fun setOnBookItemFullVisibleChangeListener(onBookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)?) {
        this.bookItemFullVisibleChangeListener = onBookItemFullVisibleChangeListener
    }
    fun setTopBooks(bookDetailViewPagerInfo: BookDetailViewPagerInfo){
        // Stores the pager data without rebuilding; it shows once another setter triggers a build.
        mTopBooksInfo = bookDetailViewPagerInfo
    }

}
