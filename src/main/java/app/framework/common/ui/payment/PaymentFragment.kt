/*
 * Runs a store screen that lists products for each payment channel, starts purchases and completes
 * the resulting orders with the server. The fragment creates one payment client per usable
 * platform and passes them to PaymentViewModel. It then reacts on the main thread to the view
 * model's subjects: selected channel, channel list, product list, order creation, purchase
 * completion and order completion. Each list from purchaseCompleteSubject becomes CompleteOrder
 * requests on completeOrderSubject, and pendingPurchaseCount counts how many results are still
 * outstanding. Billing callbacks from the clients push purchases into restoreSkuSubject, and a
 * local broadcast marks the screen for a refresh that runs on the next onResume.
 */
package app.framework.common.ui.payment

import alert.DialogBuilder
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.a0_2

import app.framework.common.BaseFragment
import app.framework.common.MatrixApplication
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.billing.BillingListener
import app.ui.binding.ProductListBinding as FragmentPaymentLayoutBinding
import app.dialog.LoadingDialog
import event.LoadState
import app.model.PaymentChannel
import app.model.PointWall
import app.navigation.UrlRouter
import platform.PlatformFactory
import app.payment.sku.ConsumeResult
import app.payment.sku.PurchaseInfo
import app.payment.sku.PurchaseResult
import app.payment.sku.SkuItem as SkuPrice
import app.statusbar.StatusBarUtils2

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.bumptech.glide.ApiHeaders
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.assetpacks.x0_2
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.tapjoy.TJPlacement
import com.tapjoy.Tapjoy
import com.elritix.domain.model.PurchaseProduct

import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_api.payment.model.ActionStatus

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicInteger

import com.novanovel.app.R

class PaymentFragment : BaseFragment<FragmentPaymentLayoutBinding>(), BillingListener, ScreenAutoTracker {
  private var initialized = false
  /**
   * Set by refreshReceiver and consumed in onResume, so a refresh requested while the screen is in
   * the background runs once, when it resumes.
   */
  private var needsRefresh = false
  /**
   * When non-null, trackPurchase takes the pending-purchase path instead of the restore path. It
   * is cleared after tracking or on user cancel.
   */
  var pendingProduct: PurchaseProduct? = null
  /**
   * Starts as platforms[0] in onViewCreated and is then overwritten by channel-list and
   * selected-channel emissions. Reading it before onViewCreated throws, because it is lateinit.
   */
  lateinit var currentPlatform: String
  /**
   * Looked up by channel name when a channel is selected; stays null if no entry in channels has
   * that name.
   */
  var pickedChannel: PaymentChannel? = null
  private lateinit var stateHelper: DefaultStateHelper
  private lateinit var epoxyController: PaymentController
  /**
   * Replaced as a whole on each non-empty channel list and handed to the controller together with
   * each product list.
   */
  val channels = ArrayList<PaymentChannel>()
  /**
   * Keyed by SKU id; onBillingError reads it to log the price of a consumed SKU.
   */
  val productInfoMap = LinkedHashMap<String, SkuPrice>()
  /**
   * Holds restored purchases so trackPurchase can recognise a completion as a restore. Each entry
   * is removed once it is tracked, so it is reported only once.
   */
  private val restoreSkuList: MutableList<PurchaseInfo> = mutableListOf()
  /**
   * When true, a restore round with no purchases shows a dialog. It is reset to false after every
   * completed round.
   */
  @JvmField var showRestoreEmptyDialog = false
  /**
   * Counts platform callbacks in the current restore round; restoreList buffers their purchases
   * until the round ends.
   */
  private var restoreCount = 0
  private val restoreList = ArrayList<PurchaseInfo>()
  /**
   * Incremented for each CompleteOrder sent and decremented for each success or error result. The
   * loading dialog is dismissed only when it returns to zero.
   */
  private val pendingPurchaseCount = AtomicInteger(0)
  val mPlacementMap = LinkedHashMap<String, TJPlacement>()
  var pendingShowContent = false
  private val mPointWallsMap = LinkedHashMap<String, PointWall>()
  /**
   * When true, the activity finishes after the last outstanding order completes instead of
   * reloading channels.
   */
  private val autoBack by lazy {
    arguments?.getBoolean("auto_back") ?: false
  }

  /**
   * Defaults to "0". It is passed to the view model factory, UrlRouter and the Facebook purchase
   * log.
   */
  private val source by lazy {
    arguments?.getString("source") ?: "0"
  }

  val sourcePage by lazy {
    arguments?.getString("source_page") ?: ""
  }

  // Offer-wall entries are configured at position 10.
  val pointWallData: List<PointWall>? by lazy {
    (requireContext().applicationContext as MatrixApplication).repository?.positionList
        ?.firstOrNull { it.position == 10 }?.list
  }

  /**
   * Appended to, not replaced, on every successful product load. trackPurchase searches it by id
   * and takes the first match.
   */
  private val totalData by lazy { ArrayList<PurchaseProduct>() }

  override fun getScreenUrl(): String {
    return "pay"
  }

  override fun getTrackProperties(): JSONObject {
    return JSONObject().apply {
      // The dollar sign is escaped, so the key is literally $title.
      put("\$title", "pay")
    }
  }

  override fun createBinding(
      inflater: LayoutInflater,
      container: ViewGroup?
  ): FragmentPaymentLayoutBinding {
    // attachToRoot is false, so the inflated root is not added to container here.
    return FragmentPaymentLayoutBinding.bind(
        inflater.inflate(
            R.layout.fragment_payment_layout,
            container,
            false
        )
    )
  }

  private val platforms: List<String> by lazy {
    // Works on a mutable copy of x0_2.e. "googleplay" is dropped only when the list has more than
    // one entry and Play services do not report SUCCESS, so a single-entry list is kept as is.
    // Example: ["googleplay","huawei"] on a device without Play services becomes ["huawei"]. The
    // size is the number of callbacks a restore round waits for.
    val availability =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
    x0_2.e.toMutableList().apply {
      if (size != 1 && availability != ConnectionResult.SUCCESS) {
        remove("googleplay")
      }
    }
  }

  private val paymentLoadingDialog by lazy { PaymentLoadingDialog(requireContext()) }

  private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

  private val paymentClients: MutableMap<String, IPaymentClient> by lazy {
    // Built once with this fragment as the BillingListener, and each client observes the fragment
    // lifecycle. Later code looks clients up by platform strings such as currentPlatform and
    // result.remark.
    PlatformFactory.createPlatforms(requireContext(), this, platforms).also {
      for (client in it.values) {
        lifecycle.addObserver(client)
      }
    }
  }

  val viewModel by lazy {
    // The factory takes paymentClients and platforms, so the first access to viewModel also
    // creates them; this needs an attached context.
    ViewModelProvider(
        this,
        PaymentViewModel.Factory(paymentClients, source, platforms)
    ).get(PaymentViewModel::class.java)
  }

  val loadingDialog: LoadingDialog by lazy {
    // Shared by order creation, purchase completion, order completion and showPurchaseError;
    // whichever of them calls dismiss last decides whether it stays visible.
    LoadingDialog(requireContext())
  }

  private val sensorsViewModel: SensorsAnalyticsViewModel by lazy {
    ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())[SensorsAnalyticsViewModel::class.java]
  }

  // Each platform reports its restored purchases separately; handle them once all have answered.
  override fun onSkusLoaded(restoreSkus: List<PurchaseInfo>) {
    // A round ends when the counter reaches platforms.size. Example with two platforms: the first
    // call only buffers, and the second merges both lists, then publishes them or shows the empty
    // dialog before resetting.
    if (++restoreCount == platforms.size) {
      restoreList.addAll(restoreSkus)
      restoreSkuList.addAll(restoreList)
      if (restoreList.isEmpty()) {
        if (showRestoreEmptyDialog) {
          DialogBuilder(requireContext()).apply {
            setNoPurchaseMessage()
            setPositiveText(getString(R.string.confirm))
            setRestoreTitle()
          }.create().show()
        }
      } else {
        // A separate copy is emitted because restoreList is cleared right after this.
        viewModel.restoreSkuSubject.onNext(ArrayList<PurchaseInfo>().apply {
          addAll(restoreList)
        })
      }
      // Resetting all three values here makes the next restore request start a fresh round.
      showRestoreEmptyDialog = false
      restoreList.clear()
      restoreCount = 0
    } else {
      restoreList.addAll(restoreSkus)
    }
  }

  override fun onRestoreStarted() {

  }

  override fun onPurchaseResult(result: PurchaseResult) {
    result.status.toString()
    result.purchaseInfo.toString()
    when (result.status) {
      // A successful purchase goes through the same restoreSkuSubject as restored purchases.
      // Nothing is emitted when purchaseInfo is null.
      ActionStatus.SUCCESS -> {
        result.purchaseInfo?.let { purchaseInfo ->
          viewModel.restoreSkuSubject.onNext(listOf(purchaseInfo))
        }
      }

      ActionStatus.USER_CANCEL -> {
        val skuId = result.skuId
        // requireContext below would throw once the fragment is detached.
        if (!isAdded) return
        Toast.makeText(requireContext(), "User canceled", Toast.LENGTH_SHORT).show()
        if (skuId.isNotEmpty()) {
          // Uses the channel name from the client for currentPlatform, or "googleplay" when there
          // is no such client or it returns null. PaymentPurchaseRunnable then runs on an io
          // thread.
          val channel = paymentClients[currentPlatform]
              ?.getPaymentChannel() ?: "googleplay"
          Completable.fromAction(PaymentPurchaseRunnable(viewModel, skuId, channel))
              .subscribeOn(Schedulers.io())
              .subscribe()
        }
        pendingProduct = null
      }

      ActionStatus.NOT_LOGIN -> { }

      ActionStatus.PRODUCT_OWNED -> {
        Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT).show()
        // After telling the user, asks the view model to restore bills.
        viewModel.restoreBills()
      }

      ActionStatus.UNKNOWN_ERROR -> {
        showPurchaseError(result.skuId, result.errorCode, result.errorMsg)
      }

      else -> {
        showPurchaseError(result.skuId, result.errorCode, result.errorMsg)
      }
    }
  }

  override fun onBillingError(actionResult: ConsumeResult) {
    if (!isAdded) return
    // Only a SUCCESS result logs anything, and only for SKUs already in productInfoMap, using
    // their micros price and currency.
    if (actionResult.status == ActionStatus.SUCCESS) {
      productInfoMap[actionResult.skuId]?.let { skuDetail ->
        FacebookAnalytics.logPurchase(
            skuDetail.microsPrice,
            skuDetail.currency,
            source
        )
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Disconnects the "huawei" client, or "google_huawei" if that key is absent; onResume connects
    // the same client again.
    val huaweiClient = paymentClients["huawei"]
        ?: paymentClients["google_huawei"]
    huaweiClient?.disconnect()
  }

  override fun onDestroyView() {
    // Unregisters before super, matching the single registration made in onViewCreated.
    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    StatusBarUtils2.setLightMode(activity?.window, true)
    val huaweiClient = paymentClients["huawei"]
        ?: paymentClients["google_huawei"]
    huaweiClient?.connect()
    // A broadcast received while the screen was paused is applied here: balance refresh plus
    // channel reload.
    if (needsRefresh) {
      viewModel.userRepository.provider.refreshBalance()
      viewModel.refreshChannel()
      needsRefresh = false
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    SensorsAnalytics.sdkInstance?.track("view_purchase", JSONObject().apply {
      put("source_page", sourcePage)
    })
    // The controller must exist before the RecyclerView takes its adapter and spanSizeLookup, and
    // stateHelper and currentPlatform must be set before the subscriptions below use them.
    epoxyController = PaymentController().apply {
      setOnEpoxyItemClickedListener(PaymentItemClickListener(this@PaymentFragment))
      // Logs a fixed position value with the banner id to Facebook, then starts or cancels the
      // Sensors banner timer according to isVisible.
      setOnBannerItemVisibleChangeListener { bannerType, bannerId, bannerPosition, isVisible, eventId, groupId ->
        FacebookAnalytics.mFbLogger.logEvent(
            "event_banner_show",
            bundleOf(
                "position" to "23",
                "event_id" to bannerId
            )
        )
        sensorsViewModel.startOrCancelBannerShowTimer(
            bannerType, bannerId, bannerPosition, isVisible, eventId, groupId
        )
      }
      limitFinishListener = {
        viewModel.refreshChannel()
      }
    }
    // An item counts as a partial impression once 75 percent of it is on screen.
    epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
    epoxyVisibilityTracker.attach(binding.productList)
    binding.productList.itemAnimator = null
    // Two columns; the controller's spanSizeLookup decides how many columns each item spans.
    binding.productList.layoutManager =
        GridLayoutManager(requireContext(), 2).also {
          it.spanSizeLookup = epoxyController.spanSizeLookup
        }
    binding.productList.adapter = epoxyController.adapter
    binding.productList.addItemDecoration(PaymentItemDecoration())
    stateHelper = DefaultStateHelper(binding.productPageState).apply {
      bindLifecycle(viewLifecycleOwner)
      setEmpty(
          R.drawable.img_list_empty_state,
          getString(R.string.there_is_nothing)
      )
      // PaymentClickListener with 0 is the retry action of the error view; with 1 it handles
      // toolbar navigation below.
      setErrorView(getString(R.string.page_retry), PaymentClickListener(this@PaymentFragment, 0))
    }
    LocalBroadcastManager.getInstance(requireContext())
        .registerReceiver(refreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))
    binding.toolbar.inflateMenu(R.menu.google_play_billing_menu)
    binding.toolbar.setOnMenuItemClickListener(a0_2(this, 5))
    binding.toolbar.setNavigationOnClickListener(PaymentClickListener(this, 1))
    // Assumes platforms is non-empty; an empty list would throw here.
    currentPlatform = platforms[0]

    addDisposable {
      viewModel.selectedChannelSubject.hide()
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext {
            // Any state other than Loading dismisses the dialog. On Success the pair gives the
            // platform first and the channel name second.
            if (it.state == LoadState.Loading) paymentLoadingDialog.show()
            else paymentLoadingDialog.dismiss()
            if (it.state == LoadState.Success) {
              it.data?.let { result ->
                currentPlatform = result.first
                epoxyController.updateCurrentChannel(result.second)
                pickedChannel = channels.firstOrNull { channel -> channel.channelName == result.second }
                val googleItem = binding.toolbar.menu.getItem(0)
                // The first menu item is shown only for "googleplay" or "huawei".
                googleItem.isVisible =
                    currentPlatform == "googleplay"
                        || currentPlatform == "huawei"
              }
            }
          }
          .subscribe()
    }

    addDisposable {
      viewModel.paymentChannelsSubject.hide()
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext {
            // An empty channel list is ignored, which keeps the previous channels and platform.
            // Otherwise the first channel's code becomes the current platform.
            if (it.isNotEmpty()) {
              val channel = it[0]
              currentPlatform = channel.channelCode
              channels.clear()
              channels.addAll(it)
              val googleItem = binding.toolbar.menu.getItem(0)
              googleItem.isVisible = currentPlatform == "googleplay"
                  || currentPlatform == "huawei"
            }
          }
          .subscribe()
    }

    disposables.add(
      viewModel.productListSubject.hide()
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext {
            when (val state = it.state) {
              LoadState.Loading -> {
                stateHelper.reset()
              }

              LoadState.Success -> {
                val products = it.data
                // Null and empty product lists both show the empty view. Otherwise the controller
                // receives the channels held at this moment.
                if (products.isNullOrEmpty()) {
                  stateHelper.showEmpty()
                } else {
                  stateHelper.showContent()
                  totalData.addAll(products.map { item -> item.product })
                  epoxyController.setProducts(channels, products)
                }
              }

              is LoadState.Error -> {
                stateHelper.setErrorDesc(ApiHeaders.errorText(requireContext(), state.code, state.desc))
                stateHelper.showError()
              }

              LoadState.Empty -> {
                stateHelper.showEmpty()
              }

              else -> { }
            }
          }
          .subscribe()
    )

    disposables.add(
      viewModel.createOrderSubject.hide()
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext {
            when (val state = it.state) {
              LoadState.Loading -> {
                loadingDialog.message = getString(R.string.dialog_text_purchasing)
                loadingDialog.show()
              }

              LoadState.Success -> {
                // The dialog is dismissed only when an order is present. "googleplay" and "huawei"
                // launch native billing with order.skuId; any other platform opens
                // order.paypalUrl.
                it.data?.let { order ->
                  loadingDialog.dismiss()
                  if ("googleplay" == currentPlatform ||
                      "huawei" == currentPlatform) {
                    paymentClients[currentPlatform]?.launchPayment(
                      this,
                      order.skuId
                    )
                  } else {
                    UrlRouter().openUrl(
                      requireContext(),
                      order.paypalUrl,
                      source = this.source
                    )
                  }
                }
              }

              is LoadState.Error -> {
                loadingDialog.dismiss()
                ApiHeaders.errorText(requireContext(), state.code, state.desc).let { error ->
                  x0_2.D(requireContext(), error)
                }
              }

              else -> { }
            }
          }
          .subscribe()
    )

    disposables.add(
      viewModel.completeOrderResultSubject.hide()
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext {
            when (val state = it.state) {
              LoadState.Loading -> {
                loadingDialog.message = getString(R.string.dialog_text_purchasing)
                loadingDialog.show()
              }

              LoadState.Success -> {
                // Nothing here runs unless result.remark names a key in paymentClients.
                it.data?.let { result ->
                  paymentClients[result.remark]?.let { client ->
                    if (result.code != HttpURLConnection.HTTP_OK) {
                      x0_2.D(requireContext(), result.message)
                    }
                    requireActivity().setResult(Activity.RESULT_OK)
                    client.notifyPaymentResult(result.purchaseToken, result.skuId)
                    // Only the last outstanding completion finishes the flow. Example: three
                    // purchases set the counter to 3, and only the third result dismisses the
                    // dialog, broadcasts the pay result, and then finishes or reloads.
                    if (pendingPurchaseCount.decrementAndGet() == 0) {
                      loadingDialog.dismiss()
                      LocalBroadcastManager.getInstance(requireContext())
                          .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                      x0_2.D(requireContext(), result.message)
                      if (autoBack) {
                        activity?.finish()
                      } else {
                        viewModel.refreshChannel()
                      }
                    }
                    // Only HTTP 200 is tracked as a successful purchase here.
                    if (result.code == HttpURLConnection.HTTP_OK) {
                      trackPurchase(result.skuId, true)
                    }
                  }
                }
              }

              is LoadState.Error -> {
                val message = when (state.code) {
                  // Codes 9130 and 9131 show the pending-purchase string; every other code goes
                  // through errorText.
                  9130, 9131 -> {
                    getString(R.string.google_dialog_text_error_pending)
                  }

                  else -> {
                    ApiHeaders.errorText(
                      requireContext(),
                      state.code,
                      state.desc
                    )
                  }
                }
                x0_2.D(requireContext(), message)
                // An error also ends one outstanding completion, so the counter stays balanced
                // with the increments.
                if (pendingPurchaseCount.decrementAndGet() == 0) {
                  loadingDialog.dismiss()
                }
                // The failure is tracked against the view model's current order, if there is one.
                viewModel.currentOrder?.let { orderParam ->
                  trackPurchase(
                    orderParam.sku,
                    success = false,
                    errorCode = state.code.toString()
                  )
                }
              }

              else -> { }
            }
          }
          .subscribe()
    )

    disposables.add(
      viewModel.purchaseCompleteSubject.hide()
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext {
            if (it.isNotEmpty()) {
              loadingDialog.message = getString(R.string.dialog_text_finish_purchase)
              // Touching outside cannot dismiss the dialog while orders complete.
              loadingDialog.setCanceledOnTouchOutside(false)
              loadingDialog.show()
              for (purchaseInfo in it) {
                // Each purchase increments the counter before its CompleteOrder is emitted, so no
                // result can decrement it first.
                pendingPurchaseCount.getAndIncrement()
                val platform = purchaseInfo.channel
                viewModel.completeOrderSubject.onNext(
                    CompleteOrder(
                        requireContext().packageName,
                        purchaseInfo.skuId,
                        purchaseInfo.remark,
                        purchaseInfo.id,
                        platform
                    )
                )
              }
            }
          }
          .subscribe()
    )

    disposables.add(
      viewModel.actOperationSubject.hide()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe {
            epoxyController.setActBanner(it)
          }
    )
    // Tapjoy gets the activity before any placement is requested.
    Tapjoy.setActivity(requireActivity())
    pointWallData?.let { pointWalls ->
      for (item in pointWalls) {
        // Only entries with pointsType 1 get a placement. Content is requested now only if Tapjoy
        // is connected and the placement exists, and a later duplicate pointsAdsId overwrites the
        // earlier one in both maps.
        if (item.pointsType == 1) {
          val tjPlacement = Tapjoy.getPlacement(item.pointsAdsId, PaymentPlacementListener(this))
          if (Tapjoy.isConnected() && tjPlacement != null) {
            tjPlacement.requestContent()
          }
          mPointWallsMap[item.pointsAdsId] = item
          mPlacementMap[item.pointsAdsId] = tjPlacement
        }
      }
    }
  }

  private fun trackPurchase(
    skuId: String?,
    success: Boolean,
    errorCode: String? = null
  ) {
    // With no pending product, only SKUs found in restoreSkuList are tracked, as restores. Details
    // come from totalData: priceValue is divided by 100 (499 becomes 4.99), and non-numeric coin
    // or premium counts become 0.
    if (pendingProduct == null) {
      val restoredProduct = restoreSkuList.find { it.skuId == skuId }
      if (restoredProduct != null) {
        restoreSkuList.remove(restoredProduct)
        totalData.find { it.id == skuId }
            ?.let {
              SensorsAnalytics.trackRestorePurchase(
                  it.coinNum.toIntOrNull() ?: 0, it.priceValue / 100f, it.premiumNum.toIntOrNull() ?: 0,
                  it.id,
                  success,
                  if (currentPlatform.contains("huawei")) "huawei" else "googleplay",
                  "1",
                  sourcePage,
                  errorCode
              )
            }
      }
    } else {
      // Closes the pending-purchase event with the outcome and clears the pending product, so the
      // next completion is judged afresh.
      SensorsAnalytics.completePendingPurchase(success, errorCode)
      pendingProduct = null
    }
  }

  private fun showPurchaseError(skuId: String, errorCode: String?, errorMsg: String?) {
    // Does nothing when detached. When errorMsg is null it falls back to the generic error text,
    // and it always records a failed purchase.
    if (!isAdded) return
    loadingDialog.dismiss()
    val message = errorMsg ?: getString(R.string.dialog_text_error_other)
    DialogBuilder(requireContext()).apply {
      params.message = message
      setPositiveText(getString(R.string.confirm))
      params.title = getString(R.string.dialog_title_error_purchase)
    }.create().show()
    trackPurchase(skuId, false, errorCode)
  }

  private val refreshReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
      // Only sets the flag; the refresh itself runs in onResume.
      needsRefresh = true
    }
  }

  companion object
}
