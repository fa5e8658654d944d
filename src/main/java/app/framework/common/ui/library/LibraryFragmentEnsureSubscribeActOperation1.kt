/*
 * Receives the recommended-banner list and, when conditions allow, adds it as a header above the
 * shelf list. It stores the list on the fragment first. It then fills the BannerView with
 * placeholder images and items, schedules a scroll to the top, and reports impressions both to the
 * Facebook logger and to the sensors view model. Later page changes report each newly shown banner
 * through the indicator listener.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.core.os.bundleOf
import com.novanovel.app.R
import group.deny.app.analytics.FacebookAnalytics
import app.model.ActOperationList
import elritix.io.component.widget.BannerView

internal class LibraryFragmentEnsureSubscribeActOperation1(
    private val fragment: LibraryFragment
) : (ActOperationList) -> Unit {
    override fun invoke(u: ActOperationList) {
        with(fragment) {
            // The list is stored even when no header is added, so the fragment always holds the
            // latest banners.
            recommendBanners = u
            // The header is added at most once. If selection mode is on, if any header already
            // exists, or if total is 0 or the list is empty, only the stored list changes.
            if (selectionMode.not() && mAdapter.headerLayoutCount == 0 && u.total > 0 && u.list.isNotEmpty()) {
                itemDecoration.enabled = true
                mAdapter.addHeaderView(headerBannerView)
                headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)
                    .apply {
                        imageOptions.error = R.drawable.banner_placeholder
                        imageOptions.placeholder = R.drawable.banner_placeholder
                        setItems(u.list.map { LibraryBannerItem(it) })
                        // The indicator uses total, not the list size: a total of 0 or 1 hides it,
                        // and a total of 3 shows it.
                        if (u.total < 2) {
                            indicatorView.visibility = View.GONE
                        } else {
                            indicatorView.visibility = View.VISIBLE
                        }
                        // The scroll and the guide are scheduled only when the bottom row is not
                        // visible, and the guide appears 200 ms after the scroll.
                        if (!mBinding.shelfList.isBottomRowVisible()) {
                            mBinding.shelfList.postDelayed({
                                mBinding.shelfList.scrollToPosition(0)
                            }, 200L)

                            if (longClickGuideShown) {
                                mBinding.shelfList.postDelayed({
                                    mBinding.libraryFavoriteDeleteGuide.visibility =
                                        View.VISIBLE
                                }, 400L)
                            }
                        }
                        // Logs one event per banner, each with the fixed position "18" and that
                        // banner's actId.
                        u.list.forEach {
                            FacebookAnalytics.mFbLogger.logEvent(
                                "event_banner_show",
                                bundleOf("position" to "18", "event_id" to it.actId.toString())
                            )
                        }
                        // Reports the first banner right away with index "0"; later indices come
                        // from the listener below.
                        sensorsViewModel.onBannershow(
                            "2", u.list[0].actId.toString(), "0", true,
                            u.list[0].eventId, u.list[0].groupId.toString()
                        )
                        // The reported position must be a valid index in u.list, or the lookup
                        // throws.
                        setOnIndicatorPositionChangedListener { position ->
                            val item = u.list[position]
                            sensorsViewModel.onBannershow(
                                "2", item.actId.toString(), position.toString(), true,
                                item.eventId, item.groupId.toString()
                            )
                        }
                    }
            }
        }
    }
}
