/*
 * Runs a purchase dialog: it shows products and payment channels, creates an order, hands it to a
 * native billing client or opens a web payment URL, then completes the bills that come back.
 * Fragment arguments are read lazily, and the platform list built from them decides which payment
 * clients exist and what the view model is created with. onViewCreated subscribes to the view
 * model's channel, product, order, completion and bill streams on the main thread, while billing
 * callbacks arrive through BillingListener and feed purchases back into the view model.
 * currPlatform, selectedPaymentItem, paymentItems, pendingCount and dismissAllowed are shared
 * between these handlers and decide where payment goes and when the dialog closes.
 */
package app.framework.common.ui.payment.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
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
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.mine.VipInfoViewModel
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.widgets.DefaultStateHelper
import app.billing.BillingListener
import app.ui.binding.ProductPageBinding
import com.bumptech.glide.ApiHeaders
import androidx.core.os.bundleOf
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.elritix.data.SystemDataRepository
import com.elritix.domain.model.PurchaseProduct
import app.dialog.LoadingDialog
import event.LoadState
import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicInteger
import app.model.PaymentChannel
import app.model.UserVipOwner
import app.navigation.UrlRouter
import platform.PlatformFactory
import app.payment.sku.ConsumeResult
import app.payment.sku.PurchaseInfo
import app.payment.sku.PurchaseResult
import app.payment.sku.SkuItem

/**
 * Implements BillingListener so the platform clients, which are created with this fragment as
 * their listener, report purchase and billing results straight back here.
 */
class PaymentDialogFragment : BaseViewBindingFragment<ProductPageBinding>(), BillingListener {
    private lateinit var mStateHelper: DefaultStateHelper
    /**
     * Set in onViewCreated before anything is bound; internal so the click listeners built from
     * this fragment can reach it.
     */
    internal lateinit var controller: PaymentDialogController
    /**
     * Chosen either from a channelSubject success, by channelName, or from a preset paymentType;
     * createOrder sends its paymentType and countryCode, or empty strings while it is null.
     */
    private var selectedPaymentItem: PaymentChannel? = null
    /**
     * Replaced as a whole only when payChannelsSubject emits a non-empty list, so an empty
     * emission keeps the previous channels.
     */
    internal val paymentItems = arrayListOf<PaymentChannel>()
    val source by lazy {
        arguments?.getString("source")
    }
    internal val sourcePage by lazy {
        arguments?.getString("source_page") ?: ""
    }

    /**
     * A blank sku id means the user picks from the list; a non-blank one asks for that sku to be
     * paid without showing the list, when the channel allows it.
     */
    private val skuId: String by lazy { arguments?.getString("sku_id") ?: "" }
    private val paymentChannel: String by lazy { arguments?.getString("payment_channel") ?: "" }

    private val paymentType: String by lazy { arguments?.getString("payment_type") ?: "" }

    /**
     * Bundle.getInt returns the default 1 both when the key is absent and when newInstance stored
     * a null orderType.
     */
    internal val orderType: Int by lazy { arguments?.getInt("order_type", 1) ?: 1 }
    private val price: String by lazy { arguments?.getString("price") ?: "" }
    private val currencyCode: String by lazy { arguments?.getString("currency_code") ?: "US" }
    internal val eventId: String? by lazy {arguments?.getString("event_id")}
    internal val eventType: String? by lazy {arguments?.getString("event_type")}
    private val retainId: Int? by lazy { arguments?.getInt("retain_id") }
    private val showJoinVip: Boolean by lazy { arguments?.getBoolean("join_vip") ?: false }

    /**
     * Starts true and is switched to false by the H5 refresh broadcast or when the last completed
     * order closes the dialog; onDismiss passes it to the caller's callback.
     */
    private var dismissAllowed = true
    /**
     * Set by the caller; it receives dismissAllowed each time the dialog is dismissed.
     */
    var onDismiss: (allowed: Boolean) -> Unit = {}
    /**
     * Collects every product shown in the list, so trackPurchase can find a product's coin,
     * premium and price values by sku id.
     */
    private val totalProductList by lazy {
        mutableListOf<PurchaseProduct>()
    }
    /**
     * Counts completion requests sent from the bills handler that have not yet answered; the
     * loading dialog closes only when it falls back to 0.
     */
    private val pendingCount = AtomicInteger(0)
    /**
     * Maps each sku id to the SkuItem it was ordered with, so a successful completion can log its
     * micros price and currency; a second order for the same sku replaces the entry, and a null
     * item skips that log.
     */
    private val pendingOrders = linkedMapOf<String, SkuItem?>()
    /**
     * trackPurchase finds an entry by sku id and removes it, so each entry is reported at most
     * once.
     */
    private val pendingSkus = arrayListOf<PurchaseInfo>()

    private val paymentLoadingDialog by lazy { PaymentLoadingDialog(requireContext()) }
    /**
     * Maps platform names to clients, created on first use; the map is keyed by the names seen in
     * _platforms, such as "huawei" or "googleplay". Each client is added as a lifecycle observer
     * so it follows this fragment's lifecycle.
     */
    private val paymentClients by lazy {
        PlatformFactory.createPlatforms(requireContext(), this, _platforms).apply {
            forEach {
                lifecycle.addObserver(it.value)
            }
        }
    }
    /**
     * The factory's arguments are used only when ViewModelProvider creates the instance; an
     * existing view model for this fragment is returned as it is. First access also creates
     * paymentClients.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this, PaymentDialogViewModel.Factory(
                paymentClients,
                source, _platforms, skuId, orderType, price, currencyCode
            )
        ).get(PaymentDialogViewModel::class.java)
    }
    /**
     * Set by the refresh receiver and consumed in onResume, which refreshes balance and membership
     * and then closes the dialog.
     */
    private var refreshPending = false

    private val mVipViewModel by lazy {
        ViewModelProvider(this, VipInfoViewModel.ViewModelFactory())
            .get(VipInfoViewModel::class.java)
    }

    /**
     * Listens for the H5 refresh broadcast between onViewCreated and onDestroyView; it only marks
     * state, and the work happens in the next onResume.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            refreshPending = true
            dismissAllowed = false
        }
    }

    /**
     * Chooses which analytics path trackPurchase takes; it is cleared after that report and when
     * the user cancels.
     */
    internal var pendingProduct: PurchaseProduct? = null

    /**
     * Shared by order creation, completion and bill handling, each setting its own message before
     * showing it.
     */
    private val _loadingDialog by lazy { LoadingDialog(requireContext()) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProductPageBinding =
        ProductPageBinding.bind(
            inflater.inflate(
                R.layout.dialog_fragment_payment_layout,
                container,
                false
            )
        )

    /**
     * Built once per fragment. isGooglePlayServicesAvailable returns 0 when Play services are
     * usable. Example: a list of googleplay and huawei on a device without Play services leaves
     * only huawei, while a list holding googleplay alone keeps it. A mutable copy is made so
     * removal leaves the source list unchanged.
     */
    private val _platforms: List<String> by lazy {
        val playServicesState = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(requireContext())
        x0_2.e.toMutableList().apply {
            // Google Play is only dropped when another platform is left to fall back on
            if (size != 1 && playServicesState != 0) {
                remove("googleplay")
            }
        }
    }
    /**
     * Starts as the first platform and is overwritten by the channel streams; the createOrder
     * handler uses it to choose native billing or the URL route, and paymentClients is indexed by
     * it.
     */
    internal lateinit var currPlatform: String

    /**
     * Wires the list and state views, registers the refresh receiver, sets a starting platform and
     * then subscribes to every view model stream; each subscription is tied to the fragment's
     * disposables.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsAnalytics.trackShowQuickPurchase(sourcePage, source, eventId, eventType)
        controller = PaymentDialogController()
        controller.setOnEpoxyItemClickedListener(PaymentDialogClickListener2(this))
        mBinding.productList.itemAnimator = null
        mBinding.productList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.productList.adapter = controller.adapter
        // The list uses the controller's adapter, so rows come from controller.setProducts rather
        // than from a local adapter.
        mBinding.productList.addItemDecoration(PaymentItemDecoration())
        // Retry from the error view goes through PaymentDialogClickListener with this fragment.
        mStateHelper = DefaultStateHelper(mBinding.productPageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            setErrorView(
                getString(R.string.something_went_wrong),
                PaymentDialogClickListener(this@PaymentDialogFragment, 1)
            )
        }
        // Paired with the unregisterReceiver call in onDestroyView, so the receiver lives exactly
        // as long as the view.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))
        // Gives createOrder a platform even if no channel stream ever emits; an empty _platforms
        // list would throw here.
        currPlatform = _platforms[0]
        // Channel selection: Loading shows the payment loading dialog and any other state hides
        // it; a Success pair gives the platform first and the channel name second.
        addDisposable {
            viewModel.channelSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.state == LoadState.Loading) {
                        paymentLoadingDialog.show()
                    } else {
                        paymentLoadingDialog.dismiss()
                    }
                    if (it.state == LoadState.Success) {
                        it.data?.let { pair ->
                            currPlatform = pair.first
                            controller.updateCurrentChannel(pair.second)
                            // The lookup uses paymentItems as it stands, so before
                            // payChannelsSubject has filled it the selection becomes null.
                            selectedPaymentItem = paymentItems.find { item ->
                                item.channelName == pair.second
                            }
                        }
                    }
                }
                .subscribe()
        }
        // Takes the first channel's code as the current platform; an empty list leaves both
        // currPlatform and paymentItems untouched.
        addDisposable {
            viewModel.payChannelsSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.isNotEmpty()) {
                        currPlatform = it[0].channelCode
                        paymentItems.clear()
                        paymentItems.addAll(it)
                    }
                }
                .subscribe()
        }
        // Membership state first sets whether the join-VIP row shows (only when the user is not
        // already a member and the caller asked for it); an error is replaced by a default owner
        // so the chain still reaches the product list.
        disposables.add(
            mVipViewModel.actionStream()
                .doOnNext { owner: UserVipOwner ->
                    controller.setVipState(!owner.opening && showJoinVip)
                }
                .onErrorReturnItem(
                    UserVipOwner("", false, 0L, false, "", "", "", "", "", "", 1, false, "", 1, 0L, 0)
                )
                // The first state only: each later one (the refresh below, a confirmed plan) would
                // replay the list and, with a preset sku, pay again.
                .take(1)
                .flatMap { viewModel.productListSubject.hide() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // With a preset sku and a channel of googleplay, huawei or paypal, the first
                    // listed sku is paid at once; for another channel a preset payment type
                    // selects the matching item and pays, and without one the list is shown.
                    // Example: sku "a" and channel "paypal" pays skuList[0]; sku "a", channel
                    // "card", no type shows the list.
                    val state = it.state
                    when (state) {
                        LoadState.Loading -> mStateHelper.reset()
                        LoadState.Success -> {
                            val skuList = it.data
                            if (skuList.isNullOrEmpty()) {
                                if (skuId.isNotBlank()) {
                                    x0_2.D(
                                        requireContext(),
                                        getString(R.string.payment_sku_not_support)
                                    )
                                }
                            } else {
                                if (skuId.isNotBlank()) {
                                    if (paymentChannel.isNotBlank()) {
                                        when (paymentChannel) {
                                            "googleplay", "huawei", "paypal" -> {
                                                // Relies on the first item being the preset sku;
                                                // only the SkuItem is taken from the list, as
                                                // beginPayment orders by the skuId argument.
                                                beginPayment(skuList[0].sku)
                                            }
                                            else -> {
                                                if (paymentType.isNotBlank()) {
                                                    selectedPaymentItem =
                                                        paymentItems.find { item -> item.paymentType == paymentType }
                                                    // Passing null stores no SkuItem in pendingOrders,
                                                    // so the Facebook purchase log is skipped for this
                                                    // order.
                                                    beginPayment(null)
                                                } else {
                                                    mStateHelper.showContent()
                                                    totalProductList.addAll(skuList.map { item -> item.product })
                                                    controller.setProducts(
                                                        paymentItems,
                                                        skuList
                                                    )
                                                }
                                            }
                                        }

                                    } else if (paymentItems.size == 1) {
                                        // With no channel argument but exactly one channel
                                        // available, that channel's code chooses between paying at
                                        // once and showing the list, the same way as above.
                                        when (paymentItems[0].channelCode) {
                                            "googleplay", "huawei", "paypal" -> {
                                                beginPayment(skuList[0].sku)
                                            }
                                            else -> {
                                                if (paymentType.isNotBlank()) {
                                                    selectedPaymentItem = paymentItems[0]
                                                    beginPayment(null)
                                                } else {
                                                    mStateHelper.showContent()
                                                    totalProductList.addAll(skuList.map { item -> item.product })
                                                    controller.setProducts(
                                                        paymentItems,
                                                        skuList
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        // Several channels and no channel argument: the user has
                                        // to choose, so the list is shown.
                                        mStateHelper.showContent()
                                        totalProductList.addAll(skuList.map { item -> item.product })
                                        controller.setProducts(paymentItems, skuList)
                                    }
                                } else {
                                    mStateHelper.showContent()
                                    totalProductList.addAll(skuList.map { item -> item.product })
                                    controller.setProducts(paymentItems, skuList)
                                }
                            }
                        }
                        // An empty list with a preset sku also reports that the sku is not
                        // supported before showing the empty state.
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
                            // The error text is built from the code and message of the failed
                            // load.
                            mStateHelper.setErrorDesc(ApiHeaders.errorText(requireContext(), state.code, state.message))
                            mStateHelper.showError()
                        }
                        else -> {
                        }
                    }
                }
                .subscribe()
        )
        // The product list above waits for the stored membership state. Its only earlier request,
        // the daily bonus claim at the start, stores none when it runs before the sign-in has
        // answered, so it is asked for again once the list listens.
        mVipViewModel.requestUpdate()
        // Order creation: Loading shows the purchasing dialog. On Success, huawei and googleplay
        // launch their client's payment with the order's sku and id; any other platform name, such
        // as paypal, opens the order's paypalUrl instead.
        disposables.add(
            viewModel.createOrderSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    val state = it.state
                    when (state) {
                        LoadState.Loading -> {
                            _loadingDialog.message = getString(R.string.dialog_text_purchasing)
                            _loadingDialog.show()
                        }
                        LoadState.Success -> {
                            it.data?.let { data ->
                                _loadingDialog.dismiss()
                                if (currPlatform == "huawei" || currPlatform == "googleplay") {
                                    // A platform with no client in the map makes this call do
                                    // nothing.
                                    paymentClients[currPlatform]?.launchPayment(
                                        this,
                                        data.skuId,
                                        data.id
                                    )
                                } else {
                                    UrlRouter().openUrl(requireContext(), data.paypalUrl)
                                }
                            }
                        }
                        is LoadState.Error -> {
                            _loadingDialog.dismiss()
                            x0_2.D(requireContext(), ApiHeaders.errorText(requireContext(), state.code, state.message))
                        }
                        else -> {
                        }
                    }
                }
                .subscribe()
        )
        // Completion results: the payment's remark names the platform whose client receives the
        // result, and the whole success branch runs only when such a client exists.
        disposables.add(
            viewModel.completeOrderResultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    val state = it.state
                    when (state) {
                        LoadState.Loading -> {
                            _loadingDialog.message = getString(R.string.dialog_text_purchasing)
                            _loadingDialog.show()
                        }
                        LoadState.Success -> {
                            it.data?.let { payment ->
                                paymentClients[payment.remark]?.let { client ->
                                    if (payment.code != 200) {
                                        x0_2.D(requireContext(), payment.message)
                                    }
                                    // The host activity gets RESULT_OK and the VIP reward time is
                                    // reset even when the code is not 200, before the
                                    // purchase-success broadcast carries the sku.
                                    requireActivity().setResult(Activity.RESULT_OK)
                                    (RepositoryProvider.provideSystemRepository() as SystemDataRepository).resetVipRewardsTime()
                                    LocalBroadcastManager.getInstance(requireContext().applicationContext)
                                        .sendBroadcast(
                                            Intent("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS").putExtra(
                                                "sku",
                                                payment.skuId
                                            )
                                        )
                                    // Hands the purchase token and sku back to the client that
                                    // made the payment.
                                    client.notifyPaymentResult(
                                        payment.purchaseToken,
                                        payment.skuId
                                    )

                                    // Success analytics run only for code 200; Facebook gets the
                                    // stored item's micros price and currency, with source "0"
                                    // when none was given.
                                    if (payment.code == 200) {
                                        trackPurchase(payment.skuId, true)
                                        pendingOrders[payment.skuId]?.run {
                                            FacebookAnalytics.logPurchase(microsPrice, currency, source ?: "0")
                                        }
                                    }
                                    // Only the last outstanding completion closes the dialog.
                                    // Example: two bills raise the count to 2; the first success
                                    // leaves 1, the second reaches 0, broadcasts the pay result
                                    // and dismisses.
                                    if (pendingCount.decrementAndGet() == 0) {
                                        _loadingDialog.dismiss()
                                        // Set before dismiss so the onDismiss callback receives
                                        // false after a completed purchase.
                                        dismissAllowed = false

                                        LocalBroadcastManager.getInstance(requireContext())
                                            .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                                        x0_2.D(requireContext(), payment.message)
                                        dismiss()
                                    }
                                }
                            }
                        }
                        is LoadState.Error -> {
                            if (state.code == 9130 || state.code == 9131) {//pending code 9130、9131
                                x0_2.D(requireContext(), getString(R.string.google_dialog_text_error_pending))
                            } else {
                                x0_2.D(requireContext(), ApiHeaders.errorText(requireContext(), state.code, state.message))
                            }
                            // Errors also count down, so a failed item does not keep the loading
                            // dialog open for the others, but they never close the fragment.
                            if (pendingCount.decrementAndGet() == 0) {
                                _loadingDialog.dismiss()//关闭菊花
                            }
                            // The view model's pending order supplies the sku for the failure
                            // report, with the error code as text.
                            viewModel.pendingOrder?.let { order ->
                                trackPurchase(order.sku, false, "${state.code}")
                            }
                        }
                        else -> {
                        }
                    }
                }
                .subscribe()
        )
        // Bills to complete: each one raises pendingCount and is sent as a CompleteOrder with this
        // app's package name, so the count already includes an item when its result comes back.
        disposables.add(
            viewModel.billsSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.isNotEmpty()) {
                        _loadingDialog.message = getString(R.string.dialog_text_finish_purchase)
                        // Keeps a tap outside the dialog from closing the progress view while
                        // completions are still running.
                        _loadingDialog.setCanceledOnTouchOutside(false)
                        _loadingDialog.show()//显示菊花
                        for (item in it) {
                            pendingCount.getAndIncrement()//要被消耗订单数量+1
                            val channel = item.channel
                            viewModel.completeOrderSubject.onNext(
                                CompleteOrder(
                                    requireContext().packageName,
                                    item.skuId,
                                    item.remark,
                                    item.id,
                                    item.channel
                                )
                            )
                        }
                    }
                }
                .subscribe()
        )
    }

    override fun restoreSubs(restoreSkus: List<PurchaseInfo>) {
    }

    /** Purchases the user already owns, found by restoreBills, are completed like new ones. */
    override fun onSkusLoaded(skus: List<PurchaseInfo>) {
        if (skus.isNotEmpty()) viewModel.purchaseSubject.onNext(skus)
    }

    override fun initViews() {
    }

    /**
     * Switches the sheet from the product state view to the purchase loading layout; that visible
     * layout is what dismissIfPurchaseDone later checks to know the dialog went straight to
     * payment.
     */
    private fun beginPayment(skuItem: SkuItem?) {
        mBinding.productPageState.visibility = View.GONE
        mBinding.flLoadingPurchase.visibility = View.VISIBLE
        createOrder(skuId, skuItem, currPlatform)
    }

    /**
     * Connects the Huawei client under either key, then stretches the dialog to full screen width
     * and pins it to the bottom. After an H5 refresh it updates balance and membership and closes.
     */
    override fun onResume() {
        super.onResume()
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])?.connect()
        val width = requireContext().resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        if (refreshPending) {
            viewModel.userRepository.provider.refreshBalance()
            mVipViewModel.requestUpdate()
            dismiss()
            refreshPending = false
        }
    }

    /**
     * Unregistered before super so the receiver is removed while the context is still available.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onDestroyView()
    }

    /**
     * Every dismissal, whatever caused it, reports the current dismissAllowed to the caller.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke(dismissAllowed)
    }

    /**
     * Billing client results: a success sends the purchase to the view model for completion, and a
     * product already owned triggers restoreBills so it can be completed. NOT_LOGIN does nothing
     * here, and every other status shows the payment error.
     */
    override fun onPurchaseResult(result: PurchaseResult) {
        when (result.status) {
            ActionStatus.SUCCESS -> {
                result.purchaseInfo?.run {
                    viewModel.purchaseSubject.onNext(listOf(this))
                }
            }
            ActionStatus.NOT_LOGIN -> {
            }
            ActionStatus.USER_CANCEL -> {
                // requireContext throws once the fragment is detached, so late callbacks stop
                // here.
                if (!isAdded) return
                Toast.makeText(requireContext(), "User canceled", Toast.LENGTH_SHORT).show()
                if (result.skuId.isNotEmpty()) {
                    // The channel name comes from the current client, or googleplay when it has
                    // none.
                    viewModel.payWithChannel(result.skuId, paymentClients[currPlatform]?.getPaymentChannel() ?: "googleplay")
                }
                pendingProduct = null
                dismissIfPurchaseDone()
            }
            ActionStatus.PRODUCT_OWNED -> {
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT).show()
                viewModel.restoreBills()
            }
            ActionStatus.UNKNOWN_ERROR -> showPaymentError(result.skuId, result.errorCode, result.errorMsg)
            else -> showPaymentError(result.skuId, result.errorCode, result.errorMsg)
        }
    }

    /**
     * Shows an error dialog with the client's message or a generic one, reports the failure, and
     * closes the fragment only when it had gone straight to payment.
     */
    private fun showPaymentError(skuId: String, errorCode: String?, errorMsg: String?) {
        if (!isAdded) return
        _loadingDialog.dismiss()
        AlertDialog.Builder(requireContext()).apply {
            setMessage(errorMsg ?: getString(R.string.dialog_text_error_other))
            setPositiveButton(getString(R.string.confirm), null)
            setTitle(getString(R.string.dialog_title_error_purchase))
        }.create().show()

        trackPurchase(skuId, false, errorCode)

        dismissIfPurchaseDone()
    }

    override fun onBillingError(consumeResult: ConsumeResult) {
        if (!isAdded) return
        when(consumeResult.status) {
            ActionStatus.SUCCESS -> {

            }
            else -> {

            }
        }
    }

    override fun onRestoreStarted() {
    }

    fun onRestoreCompleted() {
    }

    /**
     * Pairs with the connect in onResume, disconnecting the Huawei client after an activity
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])?.disconnect()
    }

    /**
     * In list mode the loading layout stays hidden, so the dialog remains open for another choice;
     * after a direct payment there is nothing left to show.
     */
    private fun dismissIfPurchaseDone() {
        if (mBinding.flLoadingPurchase.isVisible) {
            dismiss()
        }
    }

    /**
     * A null sku stops before any dialog or request. beginPayment passes the skuId field, which
     * defaults to an empty string, so that path always gets past this check. The item is stored
     * before the request so its result can find it.
     */
    internal fun createOrder(skuId: String?, skuItem: SkuItem?, platform: String) {
        if (skuId == null) {
            x0_2.D(requireContext(), getString(R.string.text_create_order_failed))
            return
        }
        _loadingDialog.message = getString(R.string.dialog_text_creating_order)
        _loadingDialog.show()
        pendingOrders[skuId] = skuItem
        viewModel.createOrder(
            skuId, platform,
            selectedPaymentItem?.paymentType ?: "",
            selectedPaymentItem?.countryCode ?: "",
            retainId,
            2
        )
    }

    /**
     * Without a pending product, only sku ids found in pendingSkus are reported, as restored
     * purchases, using the matching listed product. priceValue is divided by 100, so 499 becomes
     * 4.99, and any platform containing huawei is labelled huawei, all others googleplay. With a
     * pending product, its pending report is completed and cleared instead.
     */
    private fun trackPurchase(skuId: String, success: Boolean, errorCode: String? = null) {
        if (pendingProduct == null) {
            val info = pendingSkus.find { it.skuId == skuId } ?: return
            pendingSkus.remove(info)
            totalProductList.find {
                it.id == skuId
            }?.let {
                SensorsAnalytics.trackRestorePurchase(
                    it.coinNum.toIntOrNull() ?: 0,
                    it.priceValue.div(100.toFloat()),
                    it.premiumNum.toIntOrNull() ?: 0,
                    it.id,
                    success,
                    if (currPlatform.contains("huawei")) "huawei" else "googleplay",
                    orderType.toString(),
                    sourcePage,
                    errorCode
                )
            }
        } else {
            SensorsAnalytics.completePendingPurchase(success, errorCode)
            pendingProduct = null
        }
    }

    companion object {
        /**
         * Every parameter is optional; nulls are stored as they are, and the lazy getters above
         * apply their own defaults when they are read.
         */
        fun newInstance(
            skuId: String? = null,
            source: String? = null,
            paymentChannel: String? = null,
            paymentType: String? = null,
            orderType: Int? = null,
            price: String? = null,
            currencyCode: String? = null,
            sourcePage: String? = null,
            eventId: String? = null,
            eventType: String? = null,
            joinVip: Boolean? = false
        ) = PaymentDialogFragment().apply {
            arguments = bundleOf(
                "source" to source,
                "sku_id" to skuId,
                "payment_channel" to paymentChannel,
                "payment_type" to paymentType,
                "order_type" to orderType,
                "price" to price,
                "currency_code" to currencyCode,
                "source_page" to sourcePage,
                "event_id" to eventId,
                "event_type" to eventType,
                "join_vip" to joinVip,
                "retain_id" to null
            )
        }
    }
}
