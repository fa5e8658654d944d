/*
 * Turns Tapjoy placement events for the exit dialog's offerwall into dialog actions. Request
 * success and failure post runnables to the UI thread. Content readiness shows the offerwall when
 * the dialog's shouldShowContent flag is set. When the offerwall shows, the status bar turns black
 * and the exit dialog is dismissed. Closing the offerwall makes the status bar transparent and
 * calls onOfferwallDismiss(false).
 */
package app.framework.common.ui.reader.dialog.exit

import android.graphics.Color
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.room.x_2
import com.novanovel.app.R
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener

class OfferwallListener(
    val dialog: ExitGetVouchersDialog,
) : TJPlacementListener {
    /**
     * Saved when content shows so the status bar can still be reset after the dismissed dialog has
     * lost its activity.
     */
    private var shownWindow: Window? = null

    override fun onRequestSuccess(placement: TJPlacement) {
        // If the dialog has no activity, nothing is posted.
        dialog.activity?.runOnUiThread(ExitDialogRunnable(dialog, placement, 0))
    }

    /**
     * Click, reward and purchase events are ignored.
     */
    override fun onClick(placement: TJPlacement) {}

    override fun onRewardRequest(
        placement: TJPlacement,
        request: TJActionRequest,
        itemId: String,
        quantity: Int,
    ) {
    }

    override fun onPurchaseRequest(
        placement: TJPlacement,
        request: TJActionRequest,
        productId: String,
    ) {
    }

    override fun onContentShow(placement: TJPlacement) {
        shownWindow = dialog.activity?.window
        shownWindow?.statusBarColor =
            ContextCompat.getColor(
                dialog.requireActivity(),
                R.color.black,
            )
        // Clearing the flag stops a later ready event from reopening the offerwall.
        dialog.shouldShowContent = false
        dialog.dismiss()
    }

    override fun onContentDismiss(placement: TJPlacement) {
        (dialog.activity?.window ?: shownWindow)?.statusBarColor = Color.TRANSPARENT
        // The current activity window is preferred over the saved one, which is dropped after the
        // reset.
        shownWindow = null
        dialog.onOfferwallDismiss?.invoke(false)
    }

    override fun onRequestFailure(
        placement: TJPlacement,
        error: TJError,
    ) {
        // As with success, nothing runs when the activity is gone.
        dialog.activity?.runOnUiThread(x_2(dialog, 2))
    }

    override fun onContentReady(placement: TJPlacement) {
        // Show the offerwall right away only if the user is waiting for it
        if (dialog.shouldShowContent) {
            if (dialog.mLoadingDialog.isShowing) {
                dialog.mLoadingDialog.dismiss()
            }
            dialog.mOfferwallPlacement.showContent()
        }
    }
}
