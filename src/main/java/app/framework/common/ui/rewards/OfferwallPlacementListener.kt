/*
 * Handles Tapjoy offerwall callbacks for the rewards fragment, reading and writing its
 * mOfferwallPlacement, mOfferWallLoading flag and loading dialog. Ready content is shown only
 * while the loading flag is set, and the flag is cleared once the offerwall appears. Request
 * success and failure are handed to the UI thread as runnables.
 */
package app.framework.common.ui.rewards

import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import app.framework.common.ui.home.epoxy_models.ViewActionRunnable
import app.deferred.dispatch.TaskDispatcher

class OfferwallPlacementListener(private val fragment: RewardsFragment) : TJPlacementListener {
    override fun onContentDismiss(placement: TJPlacement) {
        val window = fragment.activity?.window
        window?.statusBarColor = 0
        // A fresh request after dismissal prepares content without showing it, because
        // onContentReady shows only while the loading flag is set.
        fragment.mOfferwallPlacement.requestContent()
    }

    override fun onContentReady(placement: TJPlacement) {
        if (fragment.mOfferWallLoading) {
            if (fragment.loadingDialog.isShowing) {
                fragment.loadingDialog
                    .dismiss()
            }
            fragment.mOfferwallPlacement.showContent()
        }
    }

    override fun onContentShow(placement: TJPlacement) {
        fragment.mOfferWallLoading = false
    }

    override fun onRequestSuccess(placement: TJPlacement) {
        placement.name
        fragment.activity?.runOnUiThread(TaskDispatcher(fragment, placement, 1))
    }

    override fun onClick(placement: TJPlacement) {}
    override fun onPurchaseRequest(placement: TJPlacement, request: TJActionRequest, productId: String) {}
    override fun onRequestFailure(placement: TJPlacement, error: TJError) {
        fragment.activity?.runOnUiThread(ViewActionRunnable(fragment, 2))
    }

    override fun onRewardRequest(
        placement: TJPlacement,
        request: TJActionRequest,
        itemId: String,
        i: Int
    ) {
    }

}
