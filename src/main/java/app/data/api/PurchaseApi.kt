/*
 * Declares product and order calls as Singles. getSignature alone returns a plain String, so it
 * completes on the caller's thread.
 */
package app.data.api

import com.elritix.domain.model.PurchaseProduct
import app.model.PaymentOrder
import app.model.PaymentResult
import io.reactivex.Single

interface PurchaseApi {
    /**
     * zeroLimit defaults to "app" when only channelIdentify is passed.
     */
    fun getProductList(channelIdentify: String, zeroLimit:String = "app"): Single<List<PurchaseProduct>>
    fun confirmOrder(id: String, clientUid: String, productId: String, name: String, phone: String): Single<PaymentResult>
    /**
     * Only id, clientUid and userId lack defaults. clientUid may be null, and email, invoice and
     * wxpayT default to null.
     */
    fun createOrder(id: String,clientUid: String?,userId:Int,email: String? = null,name: String = "",phone: String = "",invoice:Int? = null,wxpayT:Int? = null): Single<PaymentOrder>
    fun placeOrder(id: String,clientUid: String,bookIds:String,bookName:String,name: String,phone: String) : Single<PaymentResult>
    fun getSignature(tapdbOrderId: String, kvpair: String): String
}
