/*
 * Adapts a MissionAdsDialog into an AdConfig callback that forwards each ad to the dialog's
 * adClickedListener, if one is set.
 */
package app.framework.common.ui.rewards.dialog

import app.ad.config.AdConfig

internal class AdClickForwarder(private val dialog: MissionAdsDialog) : (AdConfig) -> Unit {
    override fun invoke(p1: AdConfig) {
        dialog.adClickedListener?.invoke(p1)
    }
}
