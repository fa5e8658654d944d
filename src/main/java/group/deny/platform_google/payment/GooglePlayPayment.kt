/*
 * Adapts the Play Billing client to the app's payment interface and turns billing callbacks into
 * result objects for one BillingListener. The connection starts in onStart. Each disconnect pushes
 * false into a BehaviorSubject and schedules a reconnect, and a finished setup pushes true;
 * isAvailable is built from that subject. A purchase needs SkuDetails stored in skuDetailsById,
 * and its outcome returns through onPurchasesUpdated. A consume stores the SKU in currentSkuId
 * before calling the client, and onConsumeResponse reads it back. Query subscriptions sit in one
 * CompositeDisposable, which release clears and onDestroy disposes.
 */
package group.deny.platform_google.payment

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.billing.BillingListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.applovin.exoplayer2.a.u_2
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import query.SkuQueryOnSubscribe
import app.payment.sku.ConsumeResult
import app.payment.sku.PurchaseInfo
import app.payment.sku.PurchaseResult
import app.payment.sku.SkuItem
import app.util.AppUtils
import io.reactivex.Observable

/**
 * The same instance is passed as the purchase listener, the connection listener and the consume
 * listener, so every billing callback lands on one of its overrides.
 */
public class GooglePlayPayment(context: Context) : IPaymentClient(), PurchasesUpdatedListener, BillingClientStateListener, ConsumeResponseListener {
  private val paymentChannel: String
  val billingClient: BillingClient
  private val connectionStateSubject: io.reactivex.subjects.BehaviorSubject<Boolean>
  private val disposables: io.reactivex.disposables.CompositeDisposable
  var listener: BillingListener? = null
  private var mainHandler: Handler
  private val maxRetryDelayMillis: Long
  /**
   * The wait before the next reconnect. It starts at 1000 ms and doubles after each disconnect:
   * 1000, 2000, 4000 and so on, up to 900000. onBillingSetupFinished does not lower it again.
   */
  private var retryDelayMillis: Long
  /**
   * launchPayment reads this map, and it treats a null value the same as a missing key.
   */
  val skuDetailsById: LinkedHashMap<String, SkuDetails?>
  /**
   * A single slot for the SKU being consumed. If a second notifyPaymentResult runs before the
   * first response arrives, it overwrites the slot, and the first response is then reported under
   * the second SKU.
   */
  private var currentSkuId: String? = null
  
  override fun getPaymentChannel(): String = paymentChannel

  // Ends the billing connection; results that arrive later reach no listener.
  override fun release() {
    billingClient.endConnection()
    listener = null
    disposables.clear()
  }

  init {
    paymentChannel = "googleplay"
    retryDelayMillis = 1000
    maxRetryDelayMillis = 900000
    skuDetailsById = LinkedHashMap()
    connectionStateSubject = io.reactivex.subjects.BehaviorSubject.create()
    disposables = io.reactivex.disposables.CompositeDisposable()
    mainHandler = Handler(Looper.getMainLooper())
    // setListener(this) sends every purchase update to onPurchasesUpdated.
    billingClient = BillingClient.newBuilder(context)
      .enablePendingPurchases()
      .setListener(this)
      .build()
  }
  
  override fun connect() {
  }
  
  override fun disconnect() {
  }
  
  override fun onDestroy(lifecycleOwner: LifecycleOwner) {
    billingClient.endConnection()
    listener = null
    // Unlike clear() in release, dispose() makes the container dispose any later add at once.
    // After this call, a queryProducts subscription ends as soon as it is added.
    disposables.dispose()
  }
  
  override fun onStart(lifecycleOwner: LifecycleOwner) {
    billingClient.startConnection(this)
  }
  
  override fun onBillingServiceDisconnected() {
    connectionStateSubject.onNext(false)
    // Reconnect with a doubling delay, capped at maxRetryDelayMillis.
    mainHandler.postDelayed({
      billingClient.startConnection(this)
    }, retryDelayMillis)
    // The delay computed here is for the next disconnect, because the reconnect above was already
    // posted with the old value.
    retryDelayMillis =
      Math.min(retryDelayMillis * 2, maxRetryDelayMillis)
  }
  
  public override fun onBillingSetupFinished(billingResult: BillingResult) {
    // A BehaviorSubject keeps this latest value and replays it to anyone who subscribes later
    // through isAvailable.
    connectionStateSubject.onNext(true)
  }
  
  public override fun onConsumeResponse(
    billingResult: BillingResult,
    purchaseToken: String
  ) {
    // A result is reported only when both the pending SKU and a listener exist; otherwise the
    // response is dropped without notice.
    if (billingResult.responseCode == BillingResponseCode.OK) {
      if (currentSkuId != null && listener != null) {
        listener!!.onBillingError(ConsumeResult(
            ActionStatus.SUCCESS, currentSkuId!!))
      }
    } else if (currentSkuId != null && listener != null) {
      listener!!.onBillingError(ConsumeResult(
          ActionStatus.UNKNOWN_ERROR, currentSkuId!!))
    }
  }
  
  override fun notifyPaymentResult(
    purchaseToken: String,
    skuId: String
  ) {
    // This must be set before consumeAsync, because the response arrives asynchronously and
    // onConsumeResponse reads this field.
    currentSkuId = skuId
    billingClient.consumeAsync(
      ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(), this)
  }
  
  override fun launchPayment(
    fragment: Fragment,
    skuId: String,
    orderId: String
  ) {
    // Without stored details no flow can be built, so the caller gets gp_no_SKU at once.
    if (skuDetailsById[skuId] == null) {
      if (listener != null) {
        listener!!.onPurchaseResult(PurchaseResult(
            ActionStatus.UNKNOWN_ERROR, skuId, null, null, "gp_no_SKU"))
      }
      return
    }
    val billingFlowParams =
      skuDetailsById[skuId]?.let {
        BillingFlowParams.newBuilder()
          .setSkuDetails(it)
          .setObfuscatedAccountId(orderId)
          .build()
      }
    billingFlowParams?.let {
      billingClient.launchBillingFlow(fragment.requireActivity(), it)
    }
    
    if (skuDetailsById[skuId] == null) {
      if (listener != null) {
        listener!!.onPurchaseResult(PurchaseResult(
            ActionStatus.UNKNOWN_ERROR, skuId, null, null, "gp_no_SKU"))
      }
    }
  }
  
  private fun getErrorCode(responseCode: Int): String {
    // For example, response code 2 becomes "gp_2". This string is the error code handed to
    // PurchaseResult.
    return "gp_" + responseCode
  }
  
  public override fun onPurchasesUpdated(
    billingResult: BillingResult,
    list: MutableList<Purchase>?
  ) {
    list.toString()
    when (billingResult.responseCode) {
      BillingResponseCode.OK -> {
        // An OK result with no purchase list is reported as a restore start, not as a purchase.
        if (list == null) {
          if (listener == null) {
            return
          }
          listener!!.onRestoreStarted()
          return
        }
        // Each purchase gets its own SUCCESS result. Only the first SKU of each purchase is used.
        for (purchase in list) {
          val purchaseInfo =
            PurchaseInfo(purchase.skus.get(0), purchase.purchaseToken,
                purchase.accountIdentifiers?.obfuscatedAccountId ?: purchase.orderId,
                true)
          if (listener != null) {
            listener!!.onPurchaseResult(PurchaseResult(
                ActionStatus.SUCCESS,
                purchase.skus.get(0),
                purchaseInfo = purchaseInfo))
          }
        }
      }
      BillingResponseCode.USER_CANCELED -> {
        // With no purchases, the SKU field is the empty string, so the listener cannot tell which
        // item was cancelled.
        if (list == null || list.isEmpty()) {
          if (listener != null) {
            listener!!.onPurchaseResult(PurchaseResult(
                ActionStatus.USER_CANCEL, ""))
          }
          return
        }
        if (listener != null) {
          listener!!.onPurchaseResult(PurchaseResult(
              ActionStatus.USER_CANCEL, list[0].skus[0]))
        }
      }
      BillingResponseCode.ITEM_ALREADY_OWNED -> {
        if (list == null || list.isEmpty()) {
          if (listener != null) {
            listener!!.onPurchaseResult(PurchaseResult(
                ActionStatus.PRODUCT_OWNED, ""))
          }
          java.lang.String.valueOf(
             "onPurchasesUpdated: something error -->" + billingResult.debugMessage)
          return
        }
        if (listener != null) {
          listener!!.onPurchaseResult(PurchaseResult(
              ActionStatus.PRODUCT_OWNED, list[0].skus[0]))
        }
      }
      // These four codes produce the same result shape as the else branch, with the error code
      // built from the response code.
      BillingResponseCode.FEATURE_NOT_SUPPORTED, BillingResponseCode.SERVICE_DISCONNECTED,
      BillingResponseCode.SERVICE_UNAVAILABLE, BillingResponseCode.BILLING_UNAVAILABLE -> {
        if (list == null || list.isEmpty()) {
          if (listener != null) {
            listener!!.onPurchaseResult(PurchaseResult(
                ActionStatus.UNKNOWN_ERROR, "", null, null, getErrorCode(
                billingResult.responseCode)))
          }
          return
        }
        if (listener != null) {
          listener!!.onPurchaseResult(PurchaseResult(
              ActionStatus.UNKNOWN_ERROR,
              list[0].skus[0],
              null, null,
              getErrorCode(billingResult.responseCode)))
        }
      }
      else -> if (list == null || list.isEmpty()) {
        if (listener != null) {
          listener!!.onPurchaseResult(PurchaseResult(
              ActionStatus.UNKNOWN_ERROR, "", null, null, getErrorCode(billingResult.responseCode)))
        }
        return
      } else
      {
        if (listener != null) {
          listener!!.onPurchaseResult(PurchaseResult(
              ActionStatus.UNKNOWN_ERROR, list[0].skus[0], null, null, getErrorCode(billingResult.responseCode)))
        }
      }
    }
  }
  
  override fun queryProducts(
    list: List<String>,
    type: Int
  ): Observable<List<SkuItem>> {
    // A BehaviorSubject lets a subscriber that arrives after the query finished still get the
    // latest list. hide() keeps callers from pushing values into it.
    val stateSubject = io.reactivex.subjects.BehaviorSubject.create<List<SkuItem>>()
    val create = ObservableCreate(SkuQueryOnSubscribe(list, this, type))
    // The subscription is stored in disposables, so release or onDestroy ends it.
    disposables.add(create.doOnNext { stateSubject.onNext(it) }.subscribe())
    return stateSubject.hide()
  }
  
  override fun queryPurchases() {
    // Only the "inapp" product type is queried here.
    billingClient.queryPurchasesAsync("inapp", u_2("inapp", this))
  }
  
  public override fun isAvailable(): Observable<Boolean> {
    // distinctUntilChanged passes on a connection state only when it differs from the last one
    // emitted.
    return AppUtils.pairObservable(
      connectionStateSubject, connectionStateSubject).distinctUntilChanged() as Observable<Boolean>
  }
}
