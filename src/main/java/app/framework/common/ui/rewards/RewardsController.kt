/*
 * Holds the rewards screen's state and turns it into an ordered list of Epoxy models. Each setter
 * stores its input and calls requestModelBuild. buildModels then emits, in order: the top check-in
 * card, an ads group, a banner ad, point-wall rows, and a titled activity list with at most one
 * load-more footer. Clicks inside the models are passed back out through this controller's
 * nullable callback fields or through onItemClicked.
 */
package app.framework.common.ui.rewards

import app.ad.config.AdConfig
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItem_
import app.framework.common.ui.home.epoxy_models.LoadMoreItemModel
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.rewards.epoxy.MissionAdsGroupItemModel
import app.framework.common.ui.rewards.epoxy.MissionBannerAdItemModel
import app.framework.common.ui.rewards.epoxy.MissionTitleItem_
import app.framework.common.ui.rewards.epoxy.PointWallItemModel
import app.framework.common.ui.rewards.epoxy.RewardsActiveItemModel
import app.framework.common.ui.rewards.epoxy.RewardsTopItemModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import group.deny.ad.maxad.MaxAdCustomView
import app.model.ActAll
import app.model.ActAllList
import app.model.PointWall
import app.model.User
import app.model.UserBadge
import app.model.WelfareSign

class RewardsController : EpoxyController() {
    private val activityList = mutableListOf<ActAll>()
    private val pointWallList = mutableListOf<PointWall>()
    private var user: User? = null
    private var badge: UserBadge? = null
    private var welfareSign: WelfareSign? = null
    private var adView: MaxAdCustomView? = null
    private var adList: List<AdConfig>? = null

    /**
     * buildModels reads this whenever activityList is non-empty, so setActivitiesTitle must run
     * before the first such build or the lateinit read throws.
     */
    private lateinit var activityTitle: String

    /**
     * buildModels shows at most one footer: ended wins over failed, and failed wins over loading.
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    private var hasCheckInAd = false

    // Item spans two columns
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 2 }

    // Item spans a single column
    private val spanSize1 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    fun setBadge(badge: UserBadge) {
        this.badge = badge
        requestModelBuild()
    }

    fun setWelfareSign(sign: WelfareSign) {
        welfareSign = sign
        requestModelBuild()
    }

    fun setUser(user: User) {
        this.user = user
        requestModelBuild()
    }

    fun setPointWall(pointWalls: List<PointWall>) {
        pointWallList.clear()
        pointWallList.addAll(pointWalls)
        requestModelBuild()
    }

    fun setAds(ads: List<AdConfig>) {
        adList = ads
        requestModelBuild()
    }

    fun setBannerView(adView: MaxAdCustomView?) {
        this.adView = adView
        requestModelBuild()
    }

    /**
     * Rebuilds only when the flag actually changes, so repeated calls with the same value trigger
     * no build.
     */
    fun setCheckInAdState(hasCheckInAd: Boolean) {
        if (this.hasCheckInAd != hasCheckInAd) {
            this.hasCheckInAd = hasCheckInAd
            requestModelBuild()
        }
    }

    /**
     * Replaces the list rather than appending to it, and clears the footer flags so a stale
     * loading or failed footer does not follow the new list.
     */
    fun addActivities(books: ActAllList) {
        if (activityList.isNotEmpty()) activityList.clear()
        activityList.addAll(books.list)
        resetLoadMoreState()
        requestModelBuild()
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Empties only the activities; user, ads and point walls stay, and the title and footer drop
     * out because their branch needs a non-empty list.
     */
    fun refreshData() {
        activityList.clear()
        requestModelBuild()
    }

    /**
     * Other flags are not cleared here, so an already set ended or failed flag still wins until
     * resetLoadMoreState or addActivities runs.
     */
    fun showLoadMore() {
        showLoadMore = true
        requestModelBuild()
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        requestModelBuild()
    }

    /**
     * Stores the title without a rebuild; it shows on the next build triggered by another call.
     */
    fun setActivitiesTitle(title: String) {
        activityTitle = title
    }

    override fun buildModels() {
        add(RewardsTopItemModel().apply {
            id("rewardsTopItem")
            userData(Triple(user, badge, welfareSign))
            hasInAd(hasCheckInAd)
            // These lambdas read the controller's fields at click time, not at build time, so
            // listeners may be assigned after building; a null field makes the click a no-op.
            checkListener { isSigned ->
                checkInListener?.invoke(isSigned)
            }
            taskListener { this@RewardsController.taskListener?.invoke() }
            coinListener { this@RewardsController.coinListener?.invoke() }
            vouchersListener {
                this@RewardsController.vouchersListener?.invoke()
            }
            withSpanSize(defaultSpanSize)
        })
        // An empty list adds nothing, the same as null.
        adList?.let {
            if (it.isNotEmpty()) {
                add(MissionAdsGroupItemModel().apply {
                    id("missionAdsGroupItem")
                    setList(it)
                    setListener { list ->
                        adClickedListener?.invoke(list)
                    }
                    setSpanSize(defaultSpanSize)
                })
            }
        }
        adView?.let {
            add(MissionBannerAdItemModel().apply {
                id("missionBannerAdItem")
                setAdViews(listOf(it))
                setListener {
                    // Forwards to the item-click listener with type 12 and no data.
                    onItemClicked(12)
                }
                setSpanSize(defaultSpanSize)
            })
        }
        pointWallList.forEachIndexed { index, pointWall ->
            add(PointWallItemModel().apply {
                // IDs depend on position, so two equal point walls at indexes 0 and 1 still get
                // distinct IDs.
                id("missionPointWallItem $index")
                setIndex(index)
                setPointWall(pointWall)
                listener { pointWallListener?.invoke(it) }
                setSpanSize(defaultSpanSize)
            })
        }
        if (activityList.isNotEmpty()) {
            add(MissionTitleItem_().apply {
                id("missionTitleItem")
                setTitle(activityTitle)
                setSpanSize(defaultSpanSize)
            })
            activityList.forEachIndexed { index, item ->
                add(RewardsActiveItemModel().apply {
                    // Adding the index keeps IDs distinct when eventIds repeat: eventId 5 at
                    // indexes 0 and 2 gives "rewardsActiveItem5 0" and "rewardsActiveItem5 2".
                    id("rewardsActiveItem${item.eventId} $index")
                    setIndex(index)
                    setActivity(item)
                    setSpanSize(defaultSpanSize)
                    listener { activity ->
                        onItemClicked(13, activity)
                    }
                })
            }
            // This sits inside the non-empty branch, so load-more state has no visible effect
            // while the list is empty.
            if (showLoadMoreEnded) {
                add(LoadMoreEndedItem_().apply {
                    id("loadMoreEnded")
                    spanSizeOverride(defaultSpanSize)
                })
            } else if (showLoadMoreFailed) {
                add(LoadMoreFailedItem_().apply {
                    id("loadMoreFailed")
                    spanSizeOverride(defaultSpanSize)
                })
            } else if (showLoadMore) {
                add(LoadMoreItemModel().apply {
                    id("loadMoreItem")
                    setSpanSize(defaultSpanSize)
                })
            }
        }
    }

    var checkInListener: ((Boolean) -> Unit)? = null

    var taskListener: (() -> Unit)? = null

    var coinListener: (() -> Unit)? = null

    /**
     * Set through setOnPointWallListener; point-wall clicks reach it with the clicked PointWall.
     */
    private var pointWallListener: ((PointWall) -> Unit)? = null

    var vouchersListener: (() -> Unit)? = null

    var adClickedListener: ((List<AdConfig>) -> Unit)? = null

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    fun clear() {
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setOnPointWallListener(pointWallListener: ((PointWall) -> Unit)?) {
        this.pointWallListener = pointWallListener
    }

    /**
     * All optional arguments default to null; the call is dropped when no item-click listener has
     * been set.
     */
    private fun onItemClicked(type: Int, data: Any? = null, tag: String? = null, sensorData: ItemSensorData? = null) {
        epoxyOnItemClickListener?.onClick(type, data, tag, sensorData)
    }
}
