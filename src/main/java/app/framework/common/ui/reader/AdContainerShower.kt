/*
 * Makes the reader's ad container visible and, only when the "reader_bottom" ad state is a legacy
 * custom-view slot, starts that view's auto refresh, records it as the fragment's adView and puts
 * it in the container; any other state only shows the container.
 */
package app.framework.common.ui.reader

import android.view.View
import group.deny.ad.maxad.AdDelegateFragment
import group.deny.ad.maxad.AdSlot

internal class AdContainerShower(
    private val fragment: ReaderFragment
) : () -> Unit {
    override fun invoke() {
        ReaderFragment.getBinding(fragment).adContainerParent.visibility = View.VISIBLE
        (AdDelegateFragment.getAdState(fragment.adDelegate, "reader_bottom") as? AdSlot.LegacyCustomViewSlot)?.let { slot ->
            val customView = slot.customView
            customView.startAutoRefresh()
            fragment.adView = customView
            // Cleared first so the container holds just this one view.
            ReaderFragment.getBinding(fragment).adContainer.removeAllViews()
            ReaderFragment.getBinding(fragment).adContainer.addView(customView)
        }
    }
}
