package app.framework.common.ui.reader

import group.deny.ad.maxad.AdDelegateFragment

/**
 * The reader's view of its ad delegate: whether a page's ad is ready, showing it, and the
 * settings and unit ids of its pages.
 */
class ReaderAdController(private val delegate: AdDelegateFragment) {

    /** A page's ad settings as the reader reads them: every interval-th chapter in mode "4". */
    class PageAdConfig(val interval: Int, val mode: String)

    val adUnitIds: Map<String, String>
        get() = delegate.getAdManager().pagePlacements

    fun isAdReady(page: String): Boolean = delegate.hasAvailableAd(page)

    fun showAd(page: String, extra: ((Int, Int) -> Unit)?): Boolean = delegate.showAd(page, extra)

    fun adManager(): ReaderAdController = this

    fun getAdConfig(page: String): PageAdConfig? =
        delegate.getAdManager().adConfigs[page]?.let { PageAdConfig(it.interval, it.loopUnit) }

    fun load(page: String, adUnitId: String) = delegate.getAdManager().loadAd(page, adUnitId)
}
