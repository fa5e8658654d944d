package group.deny.platform_api.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.i_2
import androidx.lifecycle.p_2
import app.payment.sku.SkuItem
import ya.n_2

abstract class IPaymentClient : i_2 {
    /**
     * This is final and empty, so subclasses cannot react to this callback. The same holds for d,
     * e and onStart below.
     */
    final override fun a(owner: p_2) {}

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


    /**
     * Open no-op, so subclasses may override this and f.
     */
    override fun b(owner: p_2) {}

    override fun f(owner: p_2) {}

    final override fun d() {}

    final override fun e() {}

    final override fun onStart() {}

    abstract fun release()
}
