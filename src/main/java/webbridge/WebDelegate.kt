package webbridge

import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Holds the page's WebView without keeping it alive, and answers the page's calls.
 */
class WebDelegate(webView: WebView) {

    val webViewRef: WeakReference<WebView>? = WeakReference(webView)

    /**
     * Calls the page's function of that name with the result; nothing when the name is empty or
     * the view is gone.
     */
    fun dispatch(functionId: String?, result: JSONObject) {
        if (functionId.isNullOrEmpty()) return
        val webView = webViewRef?.get() ?: return
        webView.post {
            webView.evaluateJavascript("javascript:$functionId($result)", null)
        }
    }

    /**
     * The client the screen extends for its page events.
     */
    open class WebClient : WebViewClient()
}
