/*
 * Turns a resource holding report items into an infringement report dialog. On success with a
 * non-empty list, it builds the dialog with is_report_chapter false and hands it the items and two
 * submit callbacks tied to the fragment. It then stores the dialog on the fragment and shows it.
 * An error passes text built from the error's code and message to x0_2.D; other states do nothing.
 */
package app.framework.common.ui.bookdetail

import android.os.Bundle
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import event.Resource as ComponentResource
import event.LoadState
import app.model.TortBookInfo

class ReportSubscriber(
    private val fragment: BookDetailFragment,
) : (ComponentResource<out List<TortBookInfo>>) -> Unit {
    override fun invoke(p1: ComponentResource<out List<TortBookInfo>>) {
        val state = p1.state
        val items = p1.data
        when (state) {
            is LoadState.Success -> {
                // Success with a null or empty list opens no dialog.
                if (!items.isNullOrEmpty()) {
                    BookInfringementReportDialog().apply {
                        arguments = Bundle().apply {
                            putBoolean("is_report_chapter", false)
                        }
                        reportItems = items
                        onReportSubmit = ReportContentAction(fragment)
                        // This callback gets the dialog itself as well as the fragment.
                        onDetailReportSubmit =
                            ReportSubmitAction(owner = fragment, dialog = this)
                    }.also {
                        // The dialog is stored before it is shown, so the fragment holds the same
                        // instance that is displayed.
                        fragment.reportDialog = it
                        it.show(fragment.childFragmentManager, null)
                    }
                }
            }
            is LoadState.Error -> {
                val context = fragment.requireContext()
                val message = ApiHeaders.errorText(context, state.code, state.message)
                x0_2.D(fragment.context, message)
            }
            else -> {}
        }
    }

}
