package app.reader.data

import android.os.Bundle
import org.json.JSONObject

/**
 * What a web page may ask of the app through the JavaScript bridge ([webbridge.JsBridge]); the
 * screen showing the page implements it.
 */
abstract class ReaderPresenter {

    abstract fun trackEvent(eventName: String, params: Bundle)

    abstract fun openLogin()

    // product holds skuId, channelCode, paymentType, type, price, currency, eventId, eventType and
    // countryCode; functionId is the page's callback for the result.
    abstract fun startPayment(product: JSONObject, functionId: String)

    abstract fun closeWindow()

    abstract fun getUserId(): Int

    abstract fun getInstallId2(): String

    abstract fun getToken(): String

    abstract fun applyMetas(metas: Bundle)

    abstract fun setMenuItems(menus: List<Bundle>)

    abstract fun showMenuDialog()

    abstract fun showToast(msg: String?)

    abstract fun showShare(title: String, name: String?, desc: String?, pageUrl: String?)

    abstract fun canHandleUrl(uri: String): Boolean

    abstract fun openPage(uri: String)
}
