/*
 * Routes a click to one of four actions, chosen by kind, each on a different owner cast to its
 * expected type: 0 opens the tips overlay over a BatchSubscribeFragment's dialog, 1 sends the
 * reader's activity back, 2 fires a ReaderMoreDialog's report callback, and any other value
 * unlocks or pays in a SubscribeDialog. A kind paired with the wrong owner fails the cast with
 * ClassCastException. Each branch ends by recording the click with SensorsDataAutoTrackHelper.
 */
package app.framework.common.ui.reader

import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.FacebookAnalytics
import group.deny.highlight.HighlightImpl

class ReaderActionClickHandler(val owner: Any, val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> { 
        val owner = this.owner as BatchSubscribeFragment
        // Shows the dedicated tips overlay on top of the dialog window.
        val impl = HighlightImpl(owner.dialog?.window?.decorView as ViewGroup)
        val block = owner.dedicatedTipsBlock
        if (!impl.isShowing) {
            impl.parameters.add(listOf(block.invoke()))
        }
        impl.highlightView.enableHighlight = false
        impl.highlightView.interceptBackPressed = true
        impl.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> { 
        val owner = this.owner as ReaderFragment
        owner.activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> { 
        val owner = this.owner as ReaderMoreDialog
        owner.onReportClick?.invoke()
        owner.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> { 
        val owner = this.owner as SubscribeDialog
        // A missing or true tag unlocks directly; a false tag goes to payment.
        if (owner.mBinding.unlockButton.tag as? Boolean != false) {
            // The second argument is true only when the chapter's type is 4, so a null chapterInfo
            // gives false.
            owner.listener?.onSubscribed(owner.mBinding.autoUnlockBox.isChecked, owner.chapterInfo?.type == 4)
            owner.dismiss()
        } else {
            val bookName = owner.bookName ?: "0"
            FacebookAnalytics.mFbLogger.logEvent(
                "fb_mobile_add_to_cart",
                androidx.core.os.bundleOf(
                    Pair("fb_content_type", "product"),
                    Pair("fb_content_id", bookName),
                    Pair("fb_currency", "USD")
                )
            )
            owner.listener?.onPayment(owner.paymentDialog?.sku)
        }
        // This runs after both paths, so the auto-unlock choice is logged whether the user
        // unlocked directly or went to payment.
        val checked = owner.mBinding.autoUnlockBox.isChecked
        FacebookAnalytics.mFbLogger.logEvent(
            "unlock_book",
            androidx.core.os.bundleOf(
                Pair("auto", if (checked) "true" else "false")
            )
        )
        FacebookAnalytics.mAnalytics.onVisibilityChanged(checked)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
