/*
 * Answers the payment client calls without any purchase flow and reports outcomes only to the
 * listener given through setPaymentListener. Before that call, or after release drops the
 * listener, results reach nobody. connect, disconnect and notifyPaymentResult do nothing.
 */
package group.deny.platform_huawei.payment

import android.content.Context
import androidx.fragment.app.Fragment
import app.payment.sku.PurchaseResult
import app.payment.sku.SkuItem
import com.huawei.hms.iap.Iap
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.Observable

/**
 * Payment through Huawei's in-app purchases. Without the purchase service nothing can be bought:
 * products are empty and a payment fails with "hw_unavailable".
 */
class HuaweiPayment(private val context: Context) : IPaymentClient() {

    private var listener: PaymentListener? = null

    fun setPaymentListener(listener: PaymentListener) {
        this.listener = listener
    }

    override fun getPaymentChannel(): String = "huawei"

    override fun connect() {
    }

    override fun disconnect() {
    }

    /**
     * The environment state is read once, when this is called, and emitted as a single value, so
     * later changes are not seen by that observable.
     */
    override fun isAvailable(): Observable<Boolean> =
        Observable.just(Iap.getIapClient(context).isEnvReady())

    override fun queryProducts(skuIds: List<String>, type: Int): Observable<List<SkuItem>> =
        Observable.just(emptyList())

    override fun launchPayment(hostFragment: Fragment, skuId: String, customExtra: String) {
        // Reports the skuId with UNKNOWN_ERROR and no purchase data; with no listener set, the
        // call has no effect.
        listener?.onPurchaseResult(
            PurchaseResult(ActionStatus.UNKNOWN_ERROR, skuId, null, null, "hw_unavailable")
        )
    }

    override fun notifyPaymentResult(orderId: String, result: String) {
    }

    // Nothing is owned, so no purchase is restored.
    override fun queryPurchases() {
        listener?.restoreSubs(emptyList())
    }

    override fun release() {
        listener = null
    }
}
