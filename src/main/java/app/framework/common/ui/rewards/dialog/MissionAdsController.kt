/*
 * Epoxy controller that turns a list of AdConfig into MissionAdItemModel_ rows, each with a
 * computed state and countdown. setData stores the list and requests a rebuild. buildModels walks
 * the list in order: an ad with showNum 0 is finished, the first remaining ad is the active one,
 * and every later ad is queued. The click listener is looked up through getAdClickedListener at
 * click time, so one set after the build still applies.
 */
package app.framework.common.ui.rewards.dialog

import app.ad.config.AdConfig
import com.airbnb.epoxy.EpoxyController

class MissionAdsController : EpoxyController() {
    private var data: List<AdConfig>? = null
    private var adClickedListener: ((AdConfig) -> Unit)? = null
    override fun buildModels() {
        // Only the first ad whose showNum is not 0 gets state 1 or 2; the flag is cleared on that
        // ad.
        var isFirst = true
        data?.apply {
            forEachIndexed { index, adConfig ->
                var dayLeftTimingMillsecond = 0L
                // 3 = finished, 1 = first open ad claimable, 2 = first open ad waiting for the previous ad's interval, 5 = later ads
                val state =
                        when {
                            adConfig.showNum == 0 -> 3
                            isFirst -> {
                                isFirst = false
                                // The first list entry has no predecessor to wait for, so it is
                                // claimable at once.
                                if (index > 0) {
                                    val preAd = this[index - 1]
                                    // The active ad waits while fewer than the previous ad's
                                    // nextAdIntervalTime seconds have passed since that ad's
                                    // lastShowTime. Example: interval 60 and shown 45000 ms ago
                                    // gives 45000 < 60000, so state 2 with a timer of 15000 ms.
                                    if (System.currentTimeMillis() - preAd.lastShowTime < preAd.nextAdIntervalTime * 1000L) {
                                        dayLeftTimingMillsecond = preAd.nextAdIntervalTime * 1000L - (System.currentTimeMillis() - preAd.lastShowTime)
                                        2
                                    } else {
                                        1
                                    }
                                } else {
                                    1
                                }
                            }
                            else -> 5
                        }
                this@MissionAdsController.add(MissionAdItemModel_().apply {
                    // Rows are identified by page, so each page value should appear only once in
                    // the list.
                    withId("missionAdItem ${adConfig.page}")
                    // A new AdConfig copies every field and replaces only state and timer, so the
                    // objects in the stored list are not modified.
                    ad(AdConfig(
                            id = adConfig.id,
                            platform = adConfig.platform,
                            page = adConfig.page,
                            pageTitle = adConfig.pageTitle,
                            desc = adConfig.desc,
                            reward = adConfig.reward,
                            showNum = adConfig.showNum,
                            interval = adConfig.interval,
                            lastShowTime = adConfig.lastShowTime,
                            totalNum = adConfig.totalNum,
                            versionId = adConfig.versionId,
                            pageId = adConfig.pageId,
                            state = state,
                            timer = dayLeftTimingMillsecond,
                            type = adConfig.type,
                            showBookNum = adConfig.showBookNum,
                            bookId = adConfig.bookId,
                            dedicatedPremium = adConfig.dedicatedPremium,
                            advertisType = adConfig.advertisType,
                            nextAdIntervalTime = adConfig.nextAdIntervalTime,
                            loopUnit = adConfig.loopUnit,
                            loopNum = adConfig.loopNum

                    ))
                    // The listener is fetched on each click instead of being captured here, so a
                    // listener set or replaced later is used.
                    withAdClickListener { this@MissionAdsController.getAdClickedListener()?.invoke(it) }
                })
            }
        }
    }

    fun setData(adList: List<AdConfig>) {
        data = adList
        requestModelBuild()
    }

    fun getAdClickedListener(): ((AdConfig) -> Unit)? {
        return adClickedListener
    }

    fun setAdClickedListener(adClickedListener: ((AdConfig) -> Unit)?) {
        this.adClickedListener = adClickedListener
    }
}
