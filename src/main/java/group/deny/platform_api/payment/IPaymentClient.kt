package group.deny.platform_api.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver as i_2
import app.payment.sku.SkuItem
import io.reactivex.Observable as n_2

/**
 * A payment platform; it follows the host's lifecycle, and a platform may react to its start and
 * end.
 */
abstract class IPaymentClient : i_2 {

    abstract fun getPaymentChannel(): String

    abstract fun connect()
    abstract fun disconnect()
    abstract fun isAvailable(): n_2<Boolean>

    abstract fun queryProducts(skuIds: List<String>, type: Int = 0): n_2<List<SkuItem>>

    abstract fun launchPayment(
        hostFragment: Fragment,
        skuId: String,
        customExtra: String = ""
    )

    abstract fun notifyPaymentResult(orderId: String, result: String)

    // Looks up the purchases the user already owns and reports them to the listener.
    abstract fun queryPurchases()


    abstract fun release()
}
