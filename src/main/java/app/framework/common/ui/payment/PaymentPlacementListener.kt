/*
 * Responds to Tapjoy placement callbacks by updating the PaymentFragment that opened the
 * placement. The fragment's pendingShowContent flag decides whether ready content is shown. The
 * callbacks also dismiss the fragment's loading dialog and set the status bar colour while content
 * is on screen. A failed request hands off to PaymentErrorRunnable.
 */
package app.framework.common.ui.payment

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.novanovel.app.R
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener

class PaymentPlacementListener(val fragment: PaymentFragment): TJPlacementListener {
    override fun onContentReady(placement: TJPlacement) {
        // Content that becomes ready after the fragment has cleared its flag is left unshown.
        if (fragment.pendingShowContent) {
            placement.showContent()
        }
    }

    override fun onContentShow(placement: TJPlacement) {
        fragment.loadingDialog.dismiss()
        fragment.requireActivity().window.statusBarColor = ContextCompat.getColor(fragment.requireActivity(), R.color.white)
        fragment.pendingShowContent = false
        // Requests new content as soon as this one shows; pendingShowContent is already false, so
        // that content will not be shown automatically.
        placement.requestContent()
    }

    override fun onContentDismiss(placement: TJPlacement) {
        fragment.activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onRequestSuccess(placement: TJPlacement) {
        // With no content to show, the flag is cleared and the dialog is dismissed on the UI
        // thread.
        if (!placement.isContentAvailable) {
            fragment.pendingShowContent = false
            fragment.activity?.runOnUiThread(
                Runnable {
                    fragment.loadingDialog.dismiss()
                })
        }
    }

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        fragment.activity?.runOnUiThread(PaymentErrorRunnable(fragment))
    }

    override fun onClick(placement: TJPlacement) {

    }

    override fun onPurchaseRequest(placement: TJPlacement, request: TJActionRequest, productId: String) {

    }

    override fun onRewardRequest(placement: TJPlacement, request: TJActionRequest, itemId: String, quantity: Int) {

    }
}
