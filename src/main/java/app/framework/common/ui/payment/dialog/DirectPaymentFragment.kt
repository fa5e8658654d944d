/*
 * Runs a one-off purchase inside a bottom-anchored dialog. It reads its settings from the fragment
 * arguments, builds one payment client per available platform and asks the view model to fetch
 * products for the requested channel. When the requested sku and channel match a loaded product,
 * it goes straight to order creation; otherwise it shows the product list. A created order either
 * launches the platform client or opens the order's pay url. Client callbacks arrive through
 * BillingListener, and the resulting bills are completed one by one. pendingPurchaseCount,
 * selectedProduct, orderProducts and restoredSkus carry state between these steps until the last
 * completion dismisses the dialog.
 */
package app.framework.common.ui.payment.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.widgets.DefaultStateHelper
import app.billing.BillingListener
import app.ui.binding.PurchaseBinding as FragmentDirectPaymentLayoutBinding
import platform.PlatformFactory
import app.payment.sku.ConsumeResult
import app.payment.sku.PurchaseInfo
import app.payment.sku.PurchaseResult
import app.payment.sku.SkuItem
import event.LoadState
import app.navigation.UrlRouter

import com.bumptech.glide.ApiHeaders
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.elritix.data.SystemDataRepository
import com.elritix.domain.model.PurchaseProduct

import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_api.payment.model.ActionStatus

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.atomic.AtomicInteger

@SensorsDataIgnoreTrackAppViewScreen
class DirectPaymentFragment : BaseViewBindingFragment<FragmentDirectPaymentLayoutBinding>(), BillingListener {
    companion object

    /**
     * Each argument is read from the bundle once, on first access; a missing bundle or key gives
     * null here and an empty string for most of the fields below.
     */
    private val source: String? by lazy {
        arguments?.getString(
            "source"
        )
    }
    private val sourcePage: String by lazy {
        arguments?.getString(
            "source_page"
        ) ?: ""
    }
    private val skuId: String by lazy {
        arguments?.getString(
            "sku_id"
        ) ?: ""
    }
    private val paymentChannel: String by lazy {
        arguments?.getString(
            "payment_channel"
        ) ?: ""
    }

    private val paymentType: String by lazy {
        arguments?.getString("payment_type").orEmpty()
    }

    /**
     * Falls back to 1 both when the key is absent (the getInt default) and when there is no bundle
     * at all; it is sent as payType and reported as a string purchaseType.
     */
    private val orderType: Int by lazy {
        arguments?.getInt("order_type", 1) ?: 1
    }

    private val price: String by lazy {
        arguments?.getString("price").orEmpty()
    }
    private val currencyCode: String by lazy {
        // Unlike the other string arguments, a missing currency falls back to "US" rather than to
        // an empty string.
        arguments?.getString("currency_code") ?: "US"
    }
    private val eventId: String? by lazy {
        arguments?.getString("event_id")
    }
    private val eventType: String? by lazy {
        arguments?.getString("event_type")
    }

    private val countryCode: String by lazy {
        arguments?.getString("country_code").orEmpty()
    }

    /**
     * Filled only when a successful load ends in the product list; reportPurchaseResult searches
     * it by product id to price restore events.
     */
    private val totalProductList: ArrayList<PurchaseProduct> by lazy {
        arrayListOf()
    }

    // Google Play is dropped without Play services, unless it is the only platform.
    private val platforms: List<String> by lazy {
        // Any result other than ConnectionResult.SUCCESS counts as unavailable, including states
        // the user could fix by updating Play services.
        val isGpAvailable =
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(
                    requireContext()
                )
        // toMutableList works on a copy, so removing googleplay leaves the source list unchanged
        // for other readers.
        x0_2.e.toMutableList().apply {
            if (isGpAvailable != ConnectionResult.SUCCESS) {
                if (size != 1) {
                    remove("googleplay")
                }
            }
        }
    }

    /**
     * Keyed by platform name and created on first access, which needs an attached context; the
     * fragment is passed as the BillingListener, so every client reports back through
     * onPurchaseResult. Each client observes the fragment lifecycle, not the view lifecycle.
     */
    private val paymentClients: Map<String, IPaymentClient> by lazy {
        PlatformFactory.createPlatforms(
            requireContext(),
            this@DirectPaymentFragment,
            platforms
        ).apply {
            values.forEach {
                lifecycle.addObserver(it)
            }
        }
    }

    /**
     * The first read of viewModel, in onViewCreated, forces platforms and paymentClients to be
     * built, because the factory needs both.
     */
    val viewModel: PaymentDialogViewModel by viewModels {
        PaymentDialogViewModel.Factory(
            paymentClients,
            source,
            platforms = platforms,
            skuId = skuId,
            payType = orderType,
            price = price,
            currencyCode = currencyCode
        )
    }

    /**
     * Set by the broadcast receiver and used up in onResume, where the balance is refreshed and
     * the dialog dismissed.
     */
    var pendingDismiss: Boolean = false

    /**
     * Only raises a flag, so the dismissal waits until the fragment resumes instead of happening
     * while another screen may be in front.
     */
    private val paymentResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            pendingDismiss = true
        }
    }

    /**
     * Assigned in onViewCreated; the product stream's callbacks use it, and they only run after it
     * is set.
     */
    private lateinit var mStateHelper: DefaultStateHelper

    /**
     * All four subscriptions made in onViewCreated are added to this container.
     */
    private val mDisposable get() = disposables

    override fun initViews() {
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentDirectPaymentLayoutBinding {
        return FragmentDirectPaymentLayoutBinding.inflate(inflater, parent, false)
    }

    private fun showErrorDialog(skuId: String?, errorCode: String?, errorMsg: String?) {
        // Returns before requireContext can throw on a detached fragment; in that case the failure
        // is not reported to analytics either.
        if (!isAdded) {
            return
        }
        AlertDialog.Builder(requireContext())
            .setMessage(errorMsg ?: getString(R.string.dialog_text_error_other))
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .show()
        reportPurchaseResult(skuId, false, errorCode)
    }

    /**
     * Set by startPurchase and cleared once its purchase is reported; whether it is null decides
     * which analytics path reportPurchaseResult takes.
     */
    private var selectedProduct: PurchaseProduct? = null

    private fun reportPurchaseResult(skuId: String?, success: Boolean, errorCode: String?) {
        // With no selected product, the result is treated as a restore. The sku is removed from
        // restoredSkus so it is reported at most once, and a restore event is tracked only when
        // totalProductList also knows the product.
        if (selectedProduct == null) {
            val product = restoredSkus.find { skuId == it.skuId }
            if (product != null) {
                restoredSkus.remove(product)
                val p = totalProductList.find { skuId == it.id }
                if (p != null) {
                    // Any channel beginning with "huawei" is reported as huawei; every other
                    // channel, paypal included, is reported as googleplay.
                    val platform = if (paymentChannel.startsWith("huawei"))
                        "huawei"
                    else
                        "googleplay"

                    SensorsAnalytics.trackRestorePurchase(
                        coinsValue = p.coinNum.toIntOrNull() ?: 0,
                        purchaseValue = p.priceValue.div(100.0f),
                        vouchersValue = p.premiumNum.toIntOrNull() ?: 0,
                        productId = p.id,
                        success = success,
                        payOrderId = platform,
                        purchaseType = orderType.toString(),
                        sourcePage = sourcePage,
                        errorCode = errorCode
                    )
                }
            }
            return
        }
        // A normal purchase closes the pending analytics event, and clearing the field makes a
        // later result for another sku take the restore path.
        SensorsAnalytics.completePendingPurchase(success, errorCode)
        selectedProduct = null

    }

    private fun trackSelectedProduct() {

        // Does nothing when no product is selected, as in the paymentType-only path that calls
        // startPurchase(null, null).
        selectedProduct?.let {
            SensorsAnalytics.trackStartPurchase(
                it.coinNum.toIntOrNull() ?: 0,
                it.priceValue.div(100.0f),
                it.premiumNum.toIntOrNull() ?: 0,
                it.id,
                orderType.toString(),
                sourcePage,
                paymentChannel,
                eventId,
                eventType,
                source
            )
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The quick-purchase display is tracked before any product data exists, so it is counted
        // even if loading later fails.
        SensorsAnalytics.trackShowQuickPurchase(sourcePage, source, eventId, eventType)
        // Bound to the view lifecycle; the error view's retry click goes to
        // DirectPaymentClickListener with this fragment.
        mStateHelper = DefaultStateHelper(mBinding.productPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(
                R.drawable.img_list_empty_state, getString(
                    R.string.there_is_nothing
                )
            )
            setErrorView(
                getString(R.string.something_went_wrong),
                DirectPaymentClickListener(this@DirectPaymentFragment)
            )
        }
        // Registered here and unregistered in onDestroyView, so it lives exactly as long as the
        // view.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                paymentResultReceiver,
                IntentFilter("elritix.intent.action.ACTION_H5_REFRESH")
            )

        // Product results drive the first screen. An empty success or an Empty state with a
        // requested sku passes payment_sku_not_support to x0_2.D. A successful load either starts
        // a purchase directly or shows the list.
        val productList = viewModel.productListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it.state) {
                    LoadState.Loading -> {}
                    LoadState.Success -> {
                        val data = it.data
                        if (data.isNullOrEmpty()) {
                            if (skuId.isNotBlank()) {
                                x0_2.D(
                                    requireContext(),
                                    getString(R.string.payment_sku_not_support)
                                )
                            }
                        } else {
                            // Direct start needs both a sku and a channel. With sku "coins_100"
                            // and channel "huawei", a matching product calls startPurchase with
                            // its sku and product. With an unknown channel and a non-blank
                            // paymentType, startPurchase(null, null) runs instead. Any other
                            // combination falls through to the list.
                            if (skuId.isNotBlank() && paymentChannel.isNotBlank()) {
                                val defaultSkuWrapper = data.firstOrNull { skuWrapper ->
                                    skuWrapper.product.id == skuId
                                } ?: run {
                                    x0_2.D(
                                        requireContext(),
                                        getString(R.string.payment_sku_not_support)
                                    )
                                    return@doOnNext
                                }
                                when (paymentChannel) {
                                    "googleplay", "huawei", "paypal" -> {
                                        startPurchase(defaultSkuWrapper.sku, defaultSkuWrapper.product)
                                        return@doOnNext
                                    }
                                }
                                if (paymentType.isNotBlank()) {
                                    startPurchase(null, null)
                                    return@doOnNext
                                }
                            }
                            // Products are remembered only on this path, where the user sees the
                            // list.
                            mStateHelper.showContent()
                            totalProductList.addAll(data.map { skuWrapper -> skuWrapper.product })
                        }
                    }

                    LoadState.Empty -> {
                        if (skuId.isNotBlank()) {
                            x0_2.D(
                                requireContext(),
                                getString(R.string.payment_sku_not_support)
                            )
                        }
                        mStateHelper.showEmpty()
                    }

                    is LoadState.Error -> {
                        // The error text is built from the state's code and message, and the error
                        // view is shown with that text.
                        val message = ApiHeaders.errorText(requireContext(), it.state.code, it.state.message)
                        mStateHelper.setErrorDesc(message)
                        mStateHelper.showError()
                    }

                    else -> {}
                }
            }
            .subscribe()
        mDisposable.add(productList)

        // Handles the server's order-creation result. On success the channel decides between
        // launching the client and opening the pay url; on error the error text goes to x0_2.D.
        val paymentOrder = viewModel.createOrderSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it.state) {
                    LoadState.Loading -> {}
                    LoadState.Success -> {
                        it.data?.apply {
                            // Only huawei and googleplay launch the client with the server
                            // orderId. Every other channel opens the order's pay url through
                            // UrlRouter.
                            if (paymentChannel == "huawei" || paymentChannel == "googleplay")
                                // The client is launched with this fragment's skuId and the server
                                // order id; if no client exists for the channel, nothing is
                                // launched and nothing is tracked.
                                paymentClients[paymentChannel]?.let { pc ->
                                    pc.launchPayment(this@DirectPaymentFragment, skuId, id)
                                    trackSelectedProduct()
                                }
                            else
                                UrlRouter().openUrl(
                                    requireContext(), paypalUrl,
                                    source = source ?: "0"
                                )
                            mBinding.flLoadingPurchase.isVisible
                        }
                    }
                    is LoadState.Error -> {
                        x0_2.D(
                            requireContext(),
                            ApiHeaders.errorText(requireContext(), it.state.code, it.state.message)
                        )
                    }
                    else -> {}
                }

            }
            .subscribe()
        mDisposable.add(paymentOrder)

        // Handles server confirmation of each completed bill. The data's remark names the platform
        // key, and when no client matches, none of the steps below run and the pending count is
        // not lowered.
        val result = viewModel.completeOrderResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it.state) {
                    LoadState.Loading -> {}
                    LoadState.Success -> {
                        it.data?.apply {
                            val client = paymentClients[this.remark]
                            if (client != null) {
                                // A non-200 code still continues: the activity result is set, the
                                // success broadcast is sent and the client is notified. Only the
                                // analytics below are limited to code 200.
                                if (this.code != 200) {
                                    x0_2.D(
                                        requireContext(),
                                        this.message
                                    )
                                }
                                requireActivity().setResult(Activity.RESULT_OK)
                                val purchasedSku = this.skuId
                                (RepositoryProvider.provideSystemRepository() as SystemDataRepository).resetVipRewardsTime()
                                LocalBroadcastManager.getInstance(requireContext().applicationContext)
                                    .sendBroadcast(
                                        Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS").putExtra(
                                            "sku",
                                            purchasedSku
                                        )
                                    )
                                client.notifyPaymentResult(purchaseToken, skuId)
                                if (code == 200) {
                                    reportPurchaseResult(skuId, true, null)
                                    // orderProducts holds the SkuItem stored by startPurchase; it
                                    // is null on the paymentType-only path, so no Facebook
                                    // purchase is logged there.
                                    val skuItem = orderProducts[skuId]
                                    if (skuItem != null) {
                                        FacebookAnalytics.logPurchase(
                                            skuItem.microsPrice,
                                            skuItem.currency,
                                            source ?: "0"
                                        )
                                    }
                                }

                                // Two bills arriving together raise the count to 2; the first
                                // confirmation lowers it to 1 and the second to 0. Only then is
                                // PAY_RESULT broadcast and the dialog dismissed.
                                if (pendingPurchaseCount.decrementAndGet() == 0) {
                                    LocalBroadcastManager.getInstance(requireContext())
                                        .sendBroadcast(
                                            Intent("elritix.intent.action.PAY_RESULT")
                                        )
                                    x0_2.D(
                                        requireContext(),
                                        this.message
                                    )
                                    dismiss()
                                }

                            }

                        }
                    }
                    is LoadState.Error -> {
                        when (it.state.code) {
                            // These two codes show the pending-purchase string instead of the
                            // server's error text.
                            9130, 9131 -> {
                                x0_2.D(
                                    requireContext(),
                                    getString(R.string.google_dialog_text_error_pending)
                                )
                            }
                            else -> {
                                x0_2.D(
                                    requireContext(),
                                    ApiHeaders.errorText(
                                        requireContext(),
                                        it.state.code,
                                        it.state.message
                                    )
                                )
                            }
                        }

                        // The failure is reported against the view model's pending order's sku,
                        // not against this fragment's skuId.
                        viewModel.pendingOrder?.let { order ->
                            reportPurchaseResult(
                                skuId = order.sku,
                                false,
                                errorCode = it.state.code.toString()
                            )
                        }

                    }
                    else -> {}
                }
            }
            .subscribe()
        mDisposable.add(result)

        // Each bill raises the pending count before its CompleteOrder is pushed, so the count
        // already covers every bill in the batch before any confirmation arrives. The bill's
        // remark becomes the purchase token and its id the order id.
        val purchaseComplete = viewModel.billsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.isEmpty()) return@doOnNext
                for (order in it) {
                    pendingPurchaseCount.getAndIncrement()
                    viewModel.apply {
                        val completeOrder = CompleteOrder(
                            packageName = requireContext().packageName,
                            sku = order.skuId,
                            purchaseToken = order.remark,
                            orderId = order.id,
                            channel = order.channel
                        )
                        completeOrderSubject.onNext(completeOrder)
                    }
                }

            }
            .subscribe()
        mDisposable.add(purchaseComplete)

        // The fetch starts only after all four streams are subscribed.
        viewModel.directPayFetchProducts(paymentChannel)
    }

    /**
     * 开始支付
     */
    private fun startPurchase(skuItem: SkuItem?, product: PurchaseProduct?) {
        // Swaps the state view for the loading overlay, then creates an order for this fragment's
        // skuId, not for the skuItem passed in. The skuItem is kept in orderProducts under that
        // sku so the completion handler can log its price. Finally the product is recorded and its
        // start is tracked.
        mBinding.productPageState.isVisible = false
        mBinding.flLoadingPurchase.isVisible = true
        val target: String? = skuId
        val payChannel = paymentChannel
        if (target == null) {
            x0_2.D(
                requireContext(),
                getString(R.string.text_create_order_failed)
            )
        } else {
            orderProducts[target] = skuItem
            viewModel.createOrder(target, payChannel, paymentType, countryCode)
        }
        selectedProduct = product
        trackSelectedProduct()
    }

    /**
     * Counts bills sent for completion but not yet confirmed; the dialog is dismissed when it
     * returns to zero.
     */
    private val pendingPurchaseCount = AtomicInteger()
    private val orderProducts = mutableMapOf<String, SkuItem?>()

    /**
     * Entry point for all payment client results. SUCCESS forwards the purchase info as a one-item
     * list to the view model. NOT_LOGIN is ignored. PRODUCT_OWNED asks the view model to restore
     * bills. UNKNOWN_ERROR and every unlisted status show the error dialog.
     */
    override fun onPurchaseResult(purchaseResult: PurchaseResult) {
        val the_sku = purchaseResult.skuId
        when (purchaseResult.status) {
            ActionStatus.SUCCESS -> {
                purchaseResult.purchaseInfo?.let {
                    viewModel.purchaseSubject.onNext(listOf(it))
                }
            }
            ActionStatus.NOT_LOGIN -> {
            }
            ActionStatus.UNKNOWN_ERROR -> {
                showErrorDialog(
                    the_sku,
                    errorCode = purchaseResult.errorCode,
                    errorMsg = purchaseResult.errorMsg
                )
            }
            ActionStatus.PRODUCT_OWNED -> {
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT)
                    .show()
                viewModel.restoreBills()
            }
            ActionStatus.USER_CANCEL -> {
                // The dialog is dismissed first, and the rest runs only while the fragment is
                // still added. A non-empty sku is passed to payWithChannel using the client's own
                // channel name, or "googleplay" when there is no client for paymentChannel.
                dismiss()
                if (!isAdded) {
                    return
                }
                Toast.makeText(requireContext(), getString(R.string.cancel), Toast.LENGTH_SHORT)
                    .show()
                if (the_sku.isNotEmpty())
                    the_sku.also {
                        viewModel.payWithChannel(
                            skuId = the_sku,
                            payChannel = paymentClients[paymentChannel]?.getPaymentChannel()
                                ?: "googleplay"
                        )
                    }
                reportPurchaseResult(the_sku, success = false, errorCode = null)
            }

            else -> showErrorDialog(
                the_sku,
                errorCode = purchaseResult.errorCode,
                errorMsg = purchaseResult.errorMsg
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Disconnects the huawei client, or the google_huawei one if there is no huawei client;
        // onResume connects the same client again.
        super.onActivityResult(requestCode, resultCode, data)
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])?.disconnect()
    }

    override fun onSkusLoaded(restoreSkus: List<PurchaseInfo>) {

    }

    override fun onBillingError(consumeResult: ConsumeResult) {

    }

    override fun onDestroyView() {
        // Unregistered before super so the receiver is gone by the time the view is torn down.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(
                paymentResultReceiver
            )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])?.connect()
        // Stretches the dialog window to the full screen width with wrapped height and anchors it
        // to the bottom.
        var width = resources.displayMetrics.widthPixels
        this@DirectPaymentFragment.dialog?.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        this@DirectPaymentFragment.dialog?.window?.setGravity(Gravity.BOTTOM)
        // A refresh broadcast received while paused ends the dialog here, after the balance
        // refresh; the flag is cleared so a later resume does not dismiss again.
        if (pendingDismiss) {
            viewModel.userRepository.provider.refreshBalance()
            dismiss()
            pendingDismiss = false
        }
    }

    /**
     * Read and emptied entry by entry by reportPurchaseResult when a result arrives with no
     * selected product.
     */
    private val restoredSkus = arrayListOf<PurchaseInfo>()

    override fun onRestoreStarted() {

    }

    fun onRestoreFinished() {

    }
}
