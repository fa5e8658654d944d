/*
 * Puts the bookshelf banner ad into the fragment's ad container when the ad delegate holds a
 * legacy custom-view slot for it, starts its auto refresh and shows the layout.
 */
package app.framework.common.ui.library

import android.view.View
import group.deny.ad.maxad.AdDelegateFragment
import group.deny.ad.maxad.AdSlot

internal class LibraryFragmentEnsureAds2(
    private val fragment: LibraryFragment,
) : () -> Unit {
    override fun invoke() {
        // Does nothing when there is no state for this key or the slot is of another type, so the
        // layout keeps whatever visibility it had.
        AdDelegateFragment.getAdState(fragment.getAdDelegate(), "bookshelf_banner")?.let { state ->
            if (state is AdSlot.LegacyCustomViewSlot) {
                val adView = state.customView
                adView.startAutoRefresh()
                fragment.adView = adView
                // Removing all views first also detaches this same view if it was added earlier,
                // since Android throws when adding a view that still has a parent.
                fragment.mBinding.adRoot.adContainer.removeAllViews()
                fragment.mBinding.adRoot.adContainer.addView(adView)
                fragment.mBinding.adRoot.adLayout.visibility = View.VISIBLE
            }
        }
    }
}
