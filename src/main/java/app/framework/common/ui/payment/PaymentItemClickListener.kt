/*
 * Routes clicks from the payment screen's Epoxy list to actions on the owning PaymentFragment. It
 * picks the action by the integer item code and ignores any payload of the wrong type. Channel
 * clicks select a channel through the fragment's view model, and purchase clicks show the loading
 * dialog and ask the view model to create an order. Offer-wall clicks show or request a Tapjoy
 * placement, and banner clicks open a URL through UrlRouter. The listener keeps no state of its
 * own; it reads and writes fragment fields such as productInfoMap, pendingProduct and
 * pendingShowContent.
 */
package app.framework.common.ui.payment

import android.content.Intent

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.login.LoginActivity

import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.tapjoy.Tapjoy

import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics

import kotlin.Pair

import app.model.ActOperation
import app.navigation.UrlRouter

class PaymentItemClickListener(
    val fragment: PaymentFragment
) : EpoxyOnItemClickListener {

    override fun onClick(
        item: Int,
        data: Any?,
        sourcePage: String?,
        sensorData: ItemSensorData?
    ) {
        val fragment = fragment
        when (item) {
            // payment channel selected
            15 -> {
                // Only a String channel name is handled; if no entry in fragment.channels matches,
                // nothing happens, and if names repeat the first match wins.
                if (data == null || data !is String) return
                fragment.channels.firstOrNull { it.channelName == data }?.let {
                    fragment.viewModel.selectChannel(it.channelCode, it.channelName, true)
                }
            }
            // purchase item clicked
            13 -> {
                // Only SkuWrapper payloads are handled; its sku may be null.
                if (data == null || data !is SkuWrapper) return
                val product = data.product
                val productId = product.id
                val skuItem = data.sku

                val platform = fragment.currentPlatform
                // Without a product id no order is requested; the create-order-failed string is
                // passed to x0_2.D instead.
                if (productId == null) {
                    x0_2.D(fragment.requireContext(), fragment.getString(R.string.text_create_order_failed))
                } else {
                    fragment.loadingDialog.message =
                        fragment.getString(R.string.dialog_text_creating_order)
                    fragment.loadingDialog.show()
                    // Stored before the order request is made, keyed by product id, so a repeat
                    // click on the same product overwrites the earlier SKU; a null sku leaves the
                    // map unchanged.
                    skuItem?.let { fragment.productInfoMap[productId] = it }
                    // With no picked channel, empty strings are sent as payment type and country
                    // code.
                    fragment.viewModel.createOrder(
                        productId,
                        platform,
                        fragment.pickedChannel?.paymentType ?: "",
                        fragment.pickedChannel?.countryCode ?: ""
                    )
                }
                fragment.pendingProduct = product

                // Coin or premium counts that are not numeric are tracked as 0; priceValue is
                // divided by 100, so 499 is reported as 4.99.
                SensorsAnalytics.trackStartPurchase(
                    (product.coinNum.toIntOrNull() ?: 0),
                    product.priceValue / 100.0f,
                    (product.premiumNum.toIntOrNull() ?: 0),
                    product.id,
                    "1",
                    fragment.sourcePage,
                    fragment.currentPlatform,
                    null,
                    null,
                    null
                )
            }
            // offer wall opened
            34 -> {
                // Only the first offer-wall entry with pointsType 1 is used; a null list or no
                // such entry passes the failure string to x0_2.D and ends the branch.
                val point = fragment.pointWallData
                    ?.firstOrNull { it.pointsType == 1 }
                    ?: return x0_2.D(fragment.requireContext(), fragment.getString(R.string.offer_wall_failed))

                val id = point.pointsAdsId
                // Needs both a connected Tapjoy session and a placement cached in mPlacementMap
                // under the entry's pointsAdsId; if either is missing, the same failure string is
                // used.
                if (Tapjoy.isConnected()) {
                    val placement = fragment.mPlacementMap[id]
                    if (placement != null) {
                        if (placement.isContentReady) {
                            placement.showContent()
                        } else {
                            // Content not ready yet: the loading dialog is shown and
                            // pendingShowContent is set for the fragment's own code to act on.
                            fragment.loadingDialog.message =
                                fragment.getString(R.string.dialog_text_finish_purchase)
                            fragment.loadingDialog.show()
                            fragment.pendingShowContent = true
                        }
                        // Called whether or not the content was shown above.
                        placement.requestContent()
                    } else {
                        x0_2.D(fragment.requireContext(), fragment.getString(R.string.offer_wall_failed))
                    }
                } else {
                    x0_2.D(fragment.requireContext(), fragment.getString(R.string.offer_wall_failed))
                }
            }
            // activity banner clicked
            14 -> {
                if (data == null || data !is ActOperation) return
                // The boolean from openUrl decides the rest: analytics run only on true, and the
                // login screen opens only on false.
                val isSuccess = UrlRouter().openUrl(fragment.requireContext(), data.url)
                if (isSuccess) {
                    val eventId = data.id.toString()
                    // The Facebook event uses a fixed position "23" and the banner id as event_id.
                    FacebookAnalytics.mFbLogger.logEvent(
                        "event_banner_click",
                        androidx.core.os.bundleOf(
                            Pair("position", "23"),
                            Pair("event_id", eventId)
                        )
                    )
                    SensorsAnalytics.trackBannerClick(
                        data.id.toString(),
                        data.popPosition.toString(),
                        data.eventId,
                        data.groupId.toString()
                    )
                }
                if (!isSuccess) {
                    fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
                }
            }
        }
    }
}
