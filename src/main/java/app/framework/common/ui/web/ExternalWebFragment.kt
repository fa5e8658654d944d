/*
 * Shows a web page in a WebView and, for pages on the app's own host, exposes a JavaScript bridge
 * that lets the page log in, pay, track events and style the title bar. onCreate reads the url and
 * flags from the arguments, and onViewCreated configures the WebView, registers three local
 * broadcast receivers and loads the page through openUrl. Each load and each back or forward step
 * decides again, from the target host, whether the AndroidProxy interface is attached, using
 * openUrl or bridgeForHistory. When a payment started from the page completes, the result comes
 * back through purchaseReceiver, which calls the page function saved for that sku in
 * pendingFunctionIds. Results from login, the payment dialog and the file chooser return through
 * onActivityResult, keyed by request codes 100, 2020 and 1001.
 */
package app.framework.common.ui.web

import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.storage.AppStorage
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.dialog.DirectPaymentFragment
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.widgets.DefaultStateHelper
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.WebPageBinding
import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AndroidBug5497Workaround
import java.io.FileOutputStream
import app.reader.data.ReaderPresenter
import app.navigation.UrlRouter
import org.json.JSONException
import org.json.JSONObject
import webbridge.JsBridge
import webbridge.WebDelegate

class ExternalWebFragment : BaseFragment<WebPageBinding>() {

    /**
     * Falls back to "0" when there are no arguments or no such key; it is passed as the book id in
     * purchase analytics.
     */
    private val sourceId by lazy { arguments?.getString("source_book_id") ?: "0" }
    /**
     * Assigned only in onCreate when arguments exist, and onViewCreated reads it, so the fragment
     * must be created with arguments, as newInstance does.
     */
    private lateinit var url: String
    private var showTitleBar = false
    /**
     * When true, every link the page follows opens in a new ExternalWebActivity behind a login
     * check, instead of loading here.
     */
    private val fromFeedback by lazy { arguments?.getBoolean("from_feed_back") ?: false }
    private lateinit var delegate: WebDelegate
    private lateinit var bugFixWorkaround: AndroidBug5497Workaround
    private lateinit var stateHelper: DefaultStateHelper

    private var appName: String? = null
    /**
     * Held from onShowFileChooser until request 1001 returns, then cleared, so each chooser
     * callback gets at most one answer.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set only while the REPORT action builds its dialog, and reset to null right after the dialog
     * is shown.
     */
    private var snapshotPath: String? = null
    /**
     * Created only when the starting url is an app host; while it is null, openUrl and
     * bridgeForHistory never attach a bridge.
     */
    private var jsProxy: JsBridge? = null
    /**
     * Shared with the activity; it receives the page title and the menu bundles sent by the page.
     */
    private val viewModel by activityViewModels<PhotoPickerViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 comes from WebBridge.openLogin; the page reloads only after a successful login.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            binding.webView.reload()
        } else if (requestCode == 2020) {
            // Code 2020 is passed on to the child dialog with the tag used in startPayment; if
            // that dialog is gone, the result is dropped.
            val paymentFragment = childFragmentManager.findFragmentByTag("PaymentDialogFragment")
            paymentFragment?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 1001) {
            // Stays null when data is null, so a cancelled pick answers the page with null. When
            // both clipData and dataString are set, dataString is assigned last and wins, giving a
            // one-item array.
            var result: Array<Uri>? = null
            if (data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                clipData?.let {
                    result = Array(it.itemCount) { i -> it.getItemAt(i).uri }
                }
                if (dataString != null) {
                    result = arrayOf(Uri.parse(dataString))
                }
            }
            if (filePathCallback != null) {
                filePathCallback!!.onReceiveValue(result)
            }
            filePathCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lays the content out behind a transparent status bar by adding the stable and fullscreen
        // layout flags to the existing ones.
        activity?.window?.apply {
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
        arguments?.let {
            // getString with a default gives "" when the key is missing or holds null;
            // newInstance(null) therefore ends up loading nothing.
            url = it.getString("url", "")
            showTitleBar = it.getBoolean("show_title_bar")
        }
        (activity as ComponentActivity?)?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Updates the bridge for the entry about to become current before goBack runs.
                // With no history left, the whole activity finishes.
                override fun handleOnBackPressed() {
                    if (binding.webView.canGoBack()) {
                        bridgeForHistory(-1)
                        binding.webView.goBack()
                    } else {
                        activity?.finish()
                    }
                }
            })
        // Stays "" if the package lookup throws, so appName is never null after onCreate.
        var appLabel: CharSequence = ""
        val context: Context? = requireContext().applicationContext
        if (context != null) {
            try {
                val pm = context.packageManager
                val ai = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                appLabel = ai.loadLabel(pm)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        appName = appLabel.toString()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebPageBinding {
        return WebPageBinding.bind(
            inflater.inflate(
                R.layout.external_web_frag,
                container,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delegate wraps this WebView, and its webViewRef is read below to reach the same
        // view.
        delegate = WebDelegate(binding.webView)
        // These registrations are paired with unregisterReceiver calls in onDestroyView, so the
        // receivers live only as long as the view.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                purchaseReceiver,
                IntentFilter("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS")
            )
        bugFixWorkaround = AndroidBug5497Workaround(requireActivity())
        // An empty or relative url has no host, which skips all bridge setup here, and openUrl
        // then loads nothing.
        val host = Uri.parse(url).host
        if (host != null) {
            // Only app hosts get JavaScript, DOM storage, file access, the custom user agent and
            // the AndroidProxy bridge; any other start url keeps the WebView defaults.
            if (isAppHost(host)) {
                val webViewRef = delegate.webViewRef ?: throw IllegalStateException("WebView is Null!!!")
                (webViewRef.get() as WebView).settings.javaScriptEnabled = true
                with(binding.webView.settings) {
                    javaScriptEnabled = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                    displayZoomControls = false
                    builtInZoomControls = false
                    domStorageEnabled = true
                    userAgentString = "StoryApp/Android"
                    allowFileAccess = true
                    setSupportZoom(false)
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                // Drops any interfaces registered under these names before the bridge is added, so
                // that AndroidProxy is the only name set up here.
                binding.webView.removeJavascriptInterface("searchBoxJavaBridge_")
                binding.webView.removeJavascriptInterface("accessibility")
                binding.webView.removeJavascriptInterface("accessibilityTraversal")
                // The WebBridge receives the page's calls, which JsBridge passes on through
                // jsHandler.
                val webBridge = WebBridge()
                val bridgeRef = delegate.webViewRef ?: throw IllegalStateException("WebView is Null!!!")
                val bridgeWebView = bridgeRef.get() as WebView
                val javaScriptProxy = JsBridge(bridgeWebView.context).apply {
                    jsHandler = webBridge
                }
                bridgeWebView.addJavascriptInterface(javaScriptProxy, "AndroidProxy")
                // Kept so openUrl and bridgeForHistory can attach the same proxy again after it
                // has been removed for another host.
                jsProxy = javaScriptProxy
            }
        }

        binding.header.visibility = if (showTitleBar) View.VISIBLE else View.GONE
        // The error state's retry button reloads the current page; the helper follows the view's
        // lifecycle.
        stateHelper = DefaultStateHelper(binding.statusLayout).also {
            it.bindLifecycle(viewLifecycleOwner)
            it.setErrorWithRetry(
                getString(R.string.something_went_wrong),
                View.OnClickListener { binding.webView.reload() }
            )
        }
        binding.toolbar.inflateMenu(R.menu.web_menu)
        // Returns true for every item, so all clicks count as handled, even ids that match neither
        // branch.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.web_action_refresh) {
                binding.webProgress.progress = 0
                binding.webProgress.visibility = View.VISIBLE
                binding.webView.reload()
            } else if (item.itemId == R.id.web_action_more) {
                createMenuDialog().showDialog(childFragmentManager)
            }
            true
        }
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
        // Cookies are accepted in general, but third-party cookies are refused for this WebView.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, false)
        binding.webView.webViewClient = object : WebDelegate.WebClient() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                // Page callbacks can arrive after the view is destroyed, so each UI update first
                // checks that the binding still exists.
                if (isBindingNull()) return
                binding.webProgress.visibility = View.GONE
            }

            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)
                if (isBindingNull()) return
                // A new page start clears any error state left over from the previous load.
                stateHelper.showContent()
                binding.webProgress.visibility = View.VISIBLE
                binding.webProgress.progress = 0
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                // This older callback covers errors for the main page load; it hides the progress
                // bar and shows the retry state.
                if (!isAdded || isBindingNull()) return
                binding.webProgress.visibility = View.GONE
                stateHelper.showError()
            }

            // Passes the request to the String overload and always returns true, so the WebView
            // never navigates on its own; every link goes through the routing below.
            @TargetApi(21)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                shouldOverrideUrlLoading(view, url)
                return true
            }

            // Links take one of three routes: to a new activity when opened from feedback, to
            // openUrl when the scheme starts with "http", or to an ACTION_VIEW intent otherwise.
            // For example, "mailto:a@b" has the scheme "mailto" and goes to the intent, and a
            // failure such as no matching app is caught and only printed.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                if (fromFeedback) {
                    runIfLoggedIn(
                        starter = { ExternalWebActivity.launch(requireContext(), url) },
                        sourcePage = "h5"
                    )
                } else {
                    val uri = Uri.parse(url)
                    val scheme = uri.scheme
                    if (scheme != null && scheme.startsWith("http")) {
                        openUrl(url)
                    } else {
                        val context: Context = requireContext()
                        try {
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                addCategory(Intent.CATEGORY_BROWSABLE)
                                addCategory(Intent.CATEGORY_DEFAULT)
                                data = Uri.parse(url)
                            }
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                return true
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (isBindingNull()) return
                // The value 100 is ignored; onPageFinished hides the bar instead.
                if (newProgress == 100) return
                binding.webProgress.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                if (activity != null) {
                    val pattern = Patterns.WEB_URL
                    // Titles that match WEB_URL, such as a bare address, are skipped. Any other
                    // title is shown in the toolbar and posted to the view model's photoPath.
                    if (!pattern.matcher(title).matches()) {
                        binding.toolbar.setTitle(title)
                        viewModel.photoPath.setValue(title)
                    }
                }
            }

            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // The callback is stored for onActivityResult, and returning true promises the
                // page an answer through it.
                this@ExternalWebFragment.filePathCallback = filePathCallback
                val target = Intent(Intent.ACTION_GET_CONTENT)
                target.addCategory(Intent.CATEGORY_OPENABLE)
                target.putExtra("data", true)
                target.setType("*/*")
                target.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*")
                val intent = Intent.createChooser(target, "")
                startActivityForResult(intent, 1001)
                return true
            }
        }
        // The swipe gesture starts disabled; the listener below covers refreshes that run while
        // the layout is enabled.
        binding.webRefreshLayout.setEnabled(false)
        binding.webRefreshLayout.setOnRefreshListener {
            // The progress bar restarts at 0 and the page reloads; the swipe spinner stops at once.
            binding.webProgress.progress = 0
            binding.webProgress.visibility = View.VISIBLE
            binding.webView.reload()
            binding.webRefreshLayout.isRefreshing = false
        }
        // This is the first load; openUrl applies the same host rules as later navigations.
        openUrl(url)
    }

    /**
     * Lowercases the host, then matches it exactly or as a subdomain. "M.App.Example" becomes
     * "m.app.example" and passes, while "xapp.example" fails because the suffix must include the
     * dot.
     */
    private fun isAppHost(host: String): Boolean {
        val name = host.lowercase()
        return name == "app.example" || name.endsWith(".app.example")
    }

    fun openUrl(url: String) {
        val host = Uri.parse(url).host
        if (host != null) {
            if (isAppHost(host)) {
                val link = Uri.parse(url).buildUpon().appendQueryParameter(
                    "user_id", RepositoryProvider.currentUserId.toString()
                ).appendQueryParameter("lang",
                    RepositoryProvider.getLanguageTag()
                ).build()
                // The proxy is added before loadUrl, so the new page can already find
                // AndroidProxy.
                jsProxy?.let { binding.webView.addJavascriptInterface(it, "AndroidProxy") }
                binding.webView.apply {
                    loadUrl(
                        link.toString(),
                        mapOf(
                            "X-App-Channel" to AppStorage.channelCode,
                            "X-App-Version" to com.bumptech.glide.ApiHeaders.appVersion,
                        )
                    )
                }
            } else {
                // The bridge is removed before a foreign host loads, so that page cannot reach
                // WebBridge.
                binding.webView.removeJavascriptInterface("AndroidProxy")
                binding.webView.loadUrl(url)
            }
        }
    }

    // Back and forward load a history entry again without openUrl, so the bridge follows that
    // entry's host here.
    private fun bridgeForHistory(steps: Int) {
        // The target index is the current index plus steps; a target outside the list returns
        // without touching the bridge. For example, currentIndex 0 with steps -1 gives -1, so
        // nothing changes.
        val history = binding.webView.copyBackForwardList()
        val index = history.currentIndex + steps
        if (index !in 0 until history.size) return
        val host = Uri.parse(history.getItemAtIndex(index).url).host
        if (host != null && isAppHost(host)) {
            jsProxy?.let { binding.webView.addJavascriptInterface(it, "AndroidProxy") }
        } else {
            binding.webView.removeJavascriptInterface("AndroidProxy")
        }
    }

    /**
     * Item clicks send the bundle's "action" string to the page through the delegate with an empty
     * JSON object, then close the dialog. Action clicks run native refresh, back, forward or
     * report.
     */
    private fun createMenuDialog(): MenuDialog {
        val dialog = MenuDialog()
        dialog.onItemClick = { bundle ->
            if (bundle.getString("action") != null) {
                delegate.dispatch(bundle.getString("action"), JSONObject())
            }
            dialog.dismiss()
        }
        dialog.onActionClick = {
            when (it) {
                Action.REFRESH -> {
                    binding.webProgress.progress = 0
                    binding.webProgress.visibility = View.VISIBLE
                    binding.webView.reload()
                }
                Action.BACK -> {
                    // As in the back handler, the bridge follows the target entry before the
                    // navigation starts.
                    bridgeForHistory(-1)
                    binding.webView.goBack()
                }
                Action.FORWARD -> {
                    bridgeForHistory(1)
                    binding.webView.goForward()
                }
                Action.REPORT -> {
                    // Captures the visible WebView through its drawing cache as a JPEG at quality
                    // 70 in cacheDir. The fixed file name means each report overwrites the last
                    // snapshot.
                    binding.webView.isDrawingCacheEnabled = true
                    val bitmap = binding.webView.drawingCache
                    try {
                        val path = requireActivity().cacheDir.toString() + "/webview_snapshot.jpg"
                        FileOutputStream(path).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)
                        }
                        bitmap.recycle()
                        snapshotPath = path
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        bitmap?.recycle()
                        binding.webView.isDrawingCacheEnabled = false
                        binding.webView.destroyDrawingCache()
                    }
                    // If saving failed, snapshotPath is still null here, so the dialog gets the
                    // page url but no photo_file.
                    val reportDialog = WebReportDialog()
                    reportDialog.arguments = Bundle().apply {
                        putString("web_url", binding.webView.url)
                        putString("photo_file", snapshotPath)
                    }
                    WebReportDialog.showDialog(reportDialog, childFragmentManager)
                    snapshotPath = null
                }
                else -> {}
            }
        }
        return dialog
    }

    /**
     * The observer is fetched again from contentView when missing or no longer alive, then the
     * layout listener is added; onPause removes it, keeping the two calls paired.
     */
    override fun onResume() {
        super.onResume()
        val observer = bugFixWorkaround.viewTreeObserver
        if (observer == null || !observer.isAlive) {
            bugFixWorkaround.viewTreeObserver = bugFixWorkaround.contentView?.viewTreeObserver
        }
        bugFixWorkaround.viewTreeObserver?.addOnGlobalLayoutListener(bugFixWorkaround.onGlobalLayout)
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        val observer = bugFixWorkaround.viewTreeObserver
        // The listener is removed only from a live observer, since a dead one is not asked to
        // remove it.
        if (observer != null && observer.isAlive) {
            bugFixWorkaround.viewTreeObserver?.removeOnGlobalLayoutListener(bugFixWorkaround.onGlobalLayout)
        }
        binding.webView.onPause()
    }

    /**
     * Clears the workaround's view references and destroys the WebView before the view goes away.
     * The receivers registered in onViewCreated are then removed.
     */
    override fun onDestroyView() {
        bugFixWorkaround.contentView = null
        bugFixWorkaround.layoutParams = null
        bugFixWorkaround.viewTreeObserver = null
        binding.webView.destroy()
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(purchaseReceiver)
    }

    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Broadcasts sent by this fragment itself are ignored
            if (intent != null && intent.getIntExtra("sender", 0) != this@ExternalWebFragment.hashCode()) {
                binding.webView.reload()
            }
        }
    }

    /**
     * Reloads the starting url through openUrl, so after login the page gets the current user_id
     * and bridge settings again.
     */
    private val loginReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            openUrl(url)
        }
    }

    /**
     * Only an intent whose "sku" has a pending function id is handled. That function gets {"sku":
     * id}, and the entry is then removed, so each saved id is called once.
     */
    private val purchaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            val skuId = intent.getStringExtra("sku") ?: return
            val functionId = pendingFunctionIds[skuId] ?: return
            val result = JSONObject(
                mapOf("sku" to skuId)
            )
            delegate.dispatch(functionId, result)
            pendingFunctionIds.remove(skuId)
        }
    }
    /**
     * Maps sku to a page function id. A second startPayment for the same sku replaces the earlier
     * id.
     */
    private val pendingFunctionIds: MutableMap<String, String> = mutableMapOf()

    /**
     * Handles the calls the page makes through the AndroidProxy interface and turns them into
     * native screens, analytics and broadcasts.
     */
    private inner class WebBridge : ReaderPresenter() {

        // Copies the bundle into a string map, with null values as "". Only a "purchase" event
        // with a numeric amount and a three-character currency has any effect. For example, amount
        // "4.99" and currency "USD" log 4990000 micro-units, and the pending purchase completes
        // only if its stored purchase_value equals 4.99 as a Float.
        override fun trackEvent(eventName: String, params: Bundle) {
            params.toString()
            val sourceBookId = sourceId
            val paramsMap = mutableMapOf<String, String>().apply {
                for (key in params.keySet()) {
                    this[key] = params[key]?.toString() ?: ""
                }
            }
            if (eventName.equals("purchase")) {
                val amountValue = paramsMap["amount"]
                if (amountValue?.toDoubleOrNull() != null && paramsMap["currency"] != null) {
                    val currency = paramsMap["currency"]
                    if (currency != null && currency.length == 3) {
                        paramsMap["amount"]?.toDoubleOrNull()?.let {
                            val amount = it
                            FacebookAnalytics.logPurchase(
                                (1000000 * amount).toLong(),
                                paramsMap["currency"] ?: "USD",
                                sourceBookId
                            )
                            val purchaseValue = SensorsAnalytics.pendingPurchase?.get("purchase_value")
                            if (purchaseValue != null && (purchaseValue as Float) == amount.toFloat()) {
                                SensorsAnalytics.completePendingPurchase(true, null)
                            }
                        }
                        // The refresh broadcast carries this fragment's hashCode, so
                        // refreshReceiver makes other instances reload but not this one.
                        LocalBroadcastManager.getInstance(requireContext().applicationContext)
                            .sendBroadcast(
                                Intent("elritix.intent.action.ACTION_H5_REFRESH")
                                    .putExtra("sender", this@ExternalWebFragment.hashCode())
                            )
                        LocalBroadcastManager.getInstance(requireContext())
                            .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                    }
                }
            }
        }

        // Request code 100 brings the result back to onActivityResult, which reloads the page on
        // success.
        override fun openLogin() {
            val intent = LoginActivity.createIntent(requireContext())
            intent.putExtra("source_page", "h5")
            startActivityForResult(intent, 100)
        }

        // Missing keys read as "". The function id is saved against skuId before the screen is
        // chosen. DirectPaymentFragment opens only when skuId and the channel are set and the
        // channel is not "payermax" or has a paymentType; otherwise PaymentDialogFragment opens.
        // For example, channel "payermax" with no paymentType goes to the dialog.
        override fun startPayment(product: JSONObject, functionId: String) {
            product.toString()
            val skuId: String = getJsonString(product, "skuId")
            val paymentChannel: String = getJsonString(product, "channelCode")
            val paymentType: String = getJsonString(product, "paymentType")
            val orderType: String = getJsonString(product, "type")
            val price: String = getJsonString(product, "price")
            val currency: String = getJsonString(product, "currency")
            val eventId: String = getJsonString(product, "eventId")
            val eventType: String = getJsonString(product, "eventType")
            val countryCode: String = getJsonString(product, "countryCode")
            if (functionId.isNotEmpty()) {
                val map = pendingFunctionIds
                map[skuId] = functionId
            }
            if (skuId.isNotEmpty() && paymentChannel.isNotEmpty() && (paymentChannel != "payermax" || paymentType.isNotEmpty())) {
                // A missing type goes as null, so the payment screens take their default 1.
                val orderTypeValue = orderType.toIntOrNull()
                val fragment = DirectPaymentFragment()
                fragment.arguments = bundleOf(
                    "source" to null,
                    "sku_id" to skuId,
                    "payment_channel" to paymentChannel,
                    "payment_type" to paymentType,
                    "order_type" to orderTypeValue,
                    "price" to price,
                    "currency_code" to currency,
                    "source_page" to "h5",
                    "event_id" to eventId,
                    "event_type" to eventType,
                    "country_code" to countryCode
                )
                fragment.show(childFragmentManager, "DirectPaymentFragment")
            } else {
                // This tag is the one onActivityResult looks up to pass on request 2020.
                PaymentDialogFragment.newInstance(
                    skuId,
                    null,
                    paymentChannel,
                    paymentType,
                    orderType.toIntOrNull(),
                    price,
                    currency,
                    "h5",
                    eventId,
                    eventType,
                    null
                ).show(
                    childFragmentManager,
                    "PaymentDialogFragment"
                )
            }
        }

        // JSONObject.getString throws for a missing key, which is turned into "". Non-string
        // values come back as their string form, so a numeric price 5 reads as "5".
        private fun getJsonString(product: JSONObject, key: String): String {
            return try {
                product.getString(key)
            } catch (e: JSONException) {
                ""
            }
        }

        override fun closeWindow() {
            requireActivity().finish()
        }

        // A current user id of 0 is reported to the page as -1.
        override fun getUserId(): Int {
            val userId = RepositoryProvider.currentUserId
            return if (userId == 0) -1 else userId
        }

        override fun getInstallId2(): String {
            return AppStorage.getDeviceId(requireContext())
        }

        // Has effect only while the title bar is shown. The color value must be a string that
        // Color.parseColor accepts, such as "#RRGGBB", and the meta keys are read exactly as
        // spelled.
        override fun applyMetas(metas: Bundle) {
            if (isBindingNull()) return
            if (showTitleBar) {
                val backgroundColor =
                    metas.getString("jssdk:titlebar:backgroudColor")
                if (backgroundColor != null) {
                    binding.toolbarimage.setBackgroundColor(Color.parseColor(backgroundColor))
                }
                val backgroundUrl = metas.getString("jssdk:titlebar:backgroud")
                if (backgroundUrl != null) {
                    Glide.with(binding.toolbarimage).load(backgroundUrl).into(binding.toolbarimage)
                }
                // A missing key gives "true", and toBoolean is true only for "true" in any case;
                // any other value picks the white title and icons.
                val title = metas.getString("jssdk:titlebar:themeLight", "true").toBoolean()
                if (title) {
                    binding.toolbar.setTitleTextColor(Color.BLACK)
                    binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
                    binding.toolbar.menu.findItem(R.id.web_action_refresh)
                        .setIcon(R.drawable.ic_webview_menu_refresh)
                    binding.toolbar.menu.findItem(R.id.web_action_more)
                        .setIcon(R.drawable.ic_webview_menu_more)
                } else {
                    binding.toolbar.setTitleTextColor(Color.WHITE)
                    binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_white)
                    binding.toolbar.menu.findItem(R.id.web_action_refresh)
                        .setIcon(R.drawable.ic_webview_menu_refresh_white)
                    binding.toolbar.menu.findItem(R.id.web_action_more)
                        .setIcon(R.drawable.ic_webview_menu_more_white)
                }
            }
        }

        // The page's menu bundles go into the shared view model's pictures value.
        override fun setMenuItems(menus: List<Bundle>) {
            this@ExternalWebFragment.viewModel.pictures.setValue(menus)
        }

        override fun showMenuDialog() {
            createMenuDialog().showDialog(childFragmentManager)
        }

        override fun showToast(msg: String?) {
            // A null message shows no toast.
            msg?.let {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
            }
        }

        override fun showShare(title: String, name: String?, desc: String?, pageUrl: String?) {
            ShareDialogFragment.newInstance(title, name, desc, pageUrl)
                .show(childFragmentManager, "ShareDialogFragment")
        }

        override fun canHandleUrl(uri: String): Boolean {
            // The answer comes from UrlRouter.canHandle, with the uri passed unchanged.
            return UrlRouter.canHandle(uri)
        }

        override fun openPage(uri: String) {
            val router = UrlRouter()
            // The route opens with "h5" as its source.
            router.openUrl(requireContext(), uri, "h5")
        }

        override fun getToken(): String {
            val token = RepositoryProvider.store.token
            // Returns "" when the store has no token.
            return token ?: ""
        }
    }

    companion object {
        /**
         * Every entry starts with a dot except the last.
         */
        val trustedDomains = arrayListOf(
            ".alpha.example",
            ".beta.example",
            ".gamma.example",
            ".delta.example",
            ".epsilon.example",
            ".paypal.com",
            ".shareitpay.in",
            ".payermax.com",
            ".dlocal.com",
            ".paypalobjects.com",
            ".recaptcha.net",
            ".com.my",
            ".boost-my.com",
            ".online-metrix.net",
            ".grab.com",
            ".gcash.com",
            ".gcsh.app",
            ".dragonpay.ph",
            ".azurewebsites.net",
            ".paymaya.com",
            ".mcpayment.net",
            ".dana.id",
            ".zeta.example",
            "eta.example"
        )

        /**
         * Writes the four argument keys that onCreate and the lazy fields read. A null url is
         * stored as null, which onCreate turns into "".
         */
        fun newInstance(
            url: String?,
            showTitleBar: Boolean = true,
            fromFeedback: Boolean = false,
            source: String = "0"
        ): ExternalWebFragment {
            val w = ExternalWebFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putBoolean("show_title_bar", showTitleBar)
            args.putBoolean("from_feed_back", fromFeedback)
            args.putString("source_book_id", source)
            w.arguments = args
            return w
        }
    }
}
