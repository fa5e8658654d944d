/*
 * Handles clicks in the reader's dialogs and fragment, where kind picks both the owner's type and
 * the action: 0 loads a batch of 50 chapters, 1 submits an issue report, 2 scrolls the catalog up
 * one entry, 3 closes the more dialog, and other values show the tips overlay over a
 * SubscribeDialog's own window. A kind paired with the wrong owner fails the cast. Every branch
 * records the click afterwards.
 */
package app.framework.common.ui.reader

import android.view.View
import android.view.ViewGroup
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.highlight.HighlightImpl

class ReaderClickHandler(val owner: Any, val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> { 
        val owner = this.owner as BatchSubscribeFragment
        owner.updateTabSelection(v)
        // The loading view is made visible before the request is sent.
        owner.binding!!.bulkUnlockLoading.visibility = View.VISIBLE
        owner.viewModel.getBatchChapters(50)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> { 
        val owner = this.owner as IssueReportDialog
        // A checked id of zero or below means no type is chosen, so a hint is shown and the dialog
        // stays open.
        if (owner.binding!!.reportIssueType.checkedRadioButtonId <= 0) {
            x0_2.D(owner.requireContext(), owner.getString(R.string.report_issue_empty_hint))
        } else {
            // An id with no entry in issueTypes is sent as type 1.
            owner.onSubmit?.invoke(
                owner.issueTypes[owner.binding!!.reportIssueType.checkedRadioButtonId] ?: 1,
                owner.binding!!.reportIssueContent.text.toString()
            )
            owner.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> { 
        val owner = this.owner as ReaderFragment
        // With selectedIndex 3 the catalog scrolls over 200 ms until item 2 sits at the top; at
        // index 0 nothing happens.
        if (owner.selectedIndex > 0) {
            owner.binding!!.readerCatalog.smoothScrollToPositionFromTop(owner.selectedIndex - 1, 0, 200)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> { 
        val owner = this.owner as ReaderMoreDialog
        owner.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> { 
        val owner = this.owner as SubscribeDialog
        // Shows the dedicated tips overlay on top of the dialog window.
        val impl = HighlightImpl(owner.window?.decorView as ViewGroup)
        val block = owner.dedicatedTipsBlock
        if (!impl.isShowing) {
            impl.parameters.add(listOf(block.invoke()))
        }
        impl.highlightView.enableHighlight = false
        impl.highlightView.interceptBackPressed = true
        impl.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
