/*
 * Lets page JavaScript call into the app. Calls that act are queued onto the main looper through
 * post and go to the jsHandler set when they arrive, or are dropped when none is set. Calls that
 * return a value read the handler straight away on the calling thread and give a default when it
 * is absent. Text payloads are parsed into Bundles of strings by toBundle.
 */
package webbridge

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.reader.data.ReaderPresenter
import org.json.JSONArray
import org.json.JSONObject

/**
 * The object a page reaches as window.AndroidProxy. Arguments come as text (objects as JSON) and
 * are handed to [jsHandler]; calls that change the screen run on the main thread.
 */
class JsBridge(val context: Context) {

    var jsHandler: ReaderPresenter? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The handler is captured when the call arrives, so a later change to jsHandler does not
     * redirect actions already queued.
     */
    private fun post(action: (ReaderPresenter) -> Unit) {
        val handler = jsHandler ?: return
        mainHandler.post { action(handler) }
    }

    @JavascriptInterface
    fun trackEvent(eventName: String, params: String?) = post { it.trackEvent(eventName, toBundle(params)) }

    @JavascriptInterface
    fun openLogin() = post { it.openLogin() }

    @JavascriptInterface
    fun startPayment(product: String, functionId: String?) =
        post {
            // Product text that is not a JSON object drops the whole call.
            val obj = try {
                JSONObject(product)
            } catch (e: Exception) {
                return@post
            }
            it.startPayment(obj, functionId ?: "")
        }

    @JavascriptInterface
    fun closeWindow() = post { it.closeWindow() }

    /**
     * Not posted: the caller needs the value at once, so -1, "" and false stand for no handler.
     */
    @JavascriptInterface
    fun getUserId(): Int = jsHandler?.getUserId() ?: -1

    @JavascriptInterface
    fun getInstallId2(): String = jsHandler?.getInstallId2() ?: ""

    @JavascriptInterface
    fun getToken(): String = jsHandler?.getToken() ?: ""

    @JavascriptInterface
    fun applyMetas(metas: String?) = post { it.applyMetas(toBundle(metas)) }

    @JavascriptInterface
    fun setMenuItems(menus: String?) = post { handler ->
        val array = try {
            // Null or empty text gives an empty menu; malformed text drops the call.
            if (menus.isNullOrEmpty()) JSONArray() else JSONArray(menus)
        } catch (e: Exception) {
            return@post
        }
        // An entry that is not an object becomes an empty Bundle, so [1,{"a":"b"}] yields two
        // items.
        handler.setMenuItems((0 until array.length()).map { toBundle(array.optJSONObject(it)?.toString()) })
    }

    @JavascriptInterface
    fun showMenuDialog() = post { it.showMenuDialog() }

    @JavascriptInterface
    fun showToast(msg: String?) = post { it.showToast(msg) }

    @JavascriptInterface
    fun showShare(title: String, name: String?, desc: String?, pageUrl: String?) =
        post { it.showShare(title, name, desc, pageUrl) }

    @JavascriptInterface
    fun canHandleUrl(uri: String): Boolean = jsHandler?.canHandleUrl(uri) ?: false

    @JavascriptInterface
    fun openPage(uri: String) = post { it.openPage(uri) }

    // The keys of a JSON object as text values; nothing for empty or malformed text.
    private fun toBundle(json: String?): Bundle {
        val bundle = Bundle()
        if (json.isNullOrEmpty()) return bundle
        val obj = try {
            JSONObject(json)
        } catch (e: Exception) {
            return bundle
        }
        for (key in obj.keys()) {
            // optString turns every value into text, e.g. {"n":1} gives "n" → "1".
            bundle.putString(key, obj.optString(key))
        }
        return bundle
    }
}
