/*
 * Backs a payment dialog: it loads payment channels and products from the purchase repository,
 * merges them with SKU details from the matching store client, and publishes the results through
 * Rx subjects that the view observes. The view pushes purchases into purchaseSubject and finished
 * store payments into completeOrderSubject; pipelines set up at construction record the purchases
 * and complete the orders with the server. Results come back on productListSubject,
 * channelSubject, billsSubject and completeOrderResultSubject. Every long-lived subscription goes
 * into one CompositeDisposable that onCleared clears.
 */
package app.framework.common.ui.payment.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.ui.payment.SkuWrapper
import app.payment.sku.PurchaseInfo
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.PurchaseProduct
import event.LoadState
import event.Resource
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import app.model.PaymentChannel
import app.model.PaymentOrder
import app.model.PaymentResult

/**
 * Constructor values shape every product request. A blank skuId means no filtering, and a
 * non-blank one narrows lists to that id. A payType of 4 replaces the server list with one product
 * built from skuId, price and currencyCode. A single-entry platforms list selects the server-side
 * channel filter.
 */
class PaymentDialogViewModel(
    val paymentClients: Map<String, IPaymentClient>,
    private val source: String?,
    private val platforms: List<String>,
    private val skuId: String,
    private val payType: Int,
    private val price: String,
    private val currencyCode: String
) : ViewModel() {

    /**
     * Holds every subscription that must end with the view model; clear() in onCleared disposes
     * them all.
     */
    val disposables = CompositeDisposable()

    val purchaseRepository = RepositoryProvider.getPurchaseRepository() as PurchaseDataRepository
    val userRepository = RepositoryProvider.getUserRepository() as UserDataRepository

    /**
     * A BehaviorSubject, so a view that subscribes late still gets the latest Loading, Empty,
     * Error or data state.
     */
    val productListSubject: BehaviorSubject<Resource<List<SkuWrapper>>> = BehaviorSubject.create()
    val createOrderSubject: BehaviorSubject<Resource<PaymentOrder>> = BehaviorSubject.create()
    /**
     * Input from the view; each emitted list is recorded by the pipeline built in init.
     */
    val purchaseSubject: PublishSubject<List<PurchaseInfo>> = PublishSubject.create()
    /**
     * Input from the view; each CompleteOrder triggers one server completion whose outcome lands
     * in completeOrderResultSubject.
     */
    val completeOrderSubject: PublishSubject<CompleteOrder> = PublishSubject.create()
    val completeOrderResultSubject: BehaviorSubject<Resource<PaymentResult>> = BehaviorSubject.create()
    val billsSubject: PublishSubject<List<PaymentOrder>> = PublishSubject.create()
    val payChannelsSubject: PublishSubject<List<PaymentChannel>> = PublishSubject.create()
    /**
     * Emitted together with each product list so the view knows which channel (code, name) the
     * list belongs to.
     */
    val channelSubject: PublishSubject<Resource<Pair<String, String>>> = PublishSubject.create()

    /**
     * Set before the server call starts, so it holds the latest order even while completion is in
     * flight or after it fails.
     */
    var pendingOrder: CompleteOrder? = null

    private var productRequest: Disposable? = null
    /**
     * The current channel/product fetch, kept so that a repeated request can cancel it.
     */
    var fetchObserver: Disposable? = null

    /**
     * The first fetch starts at construction, so productListSubject already holds Loading before
     * the view subscribes.
     */
    init {
        requestPaymentChannelsAndPayList()
        disposables.add(
            purchaseSubject
                .observeOn(Schedulers.io())
                .doOnNext {
                    // Purchases are recorded one by one on the io thread, and only after that does
                    // the next step re-read local orders, so billsSubject includes the purchases
                    // just recorded.
                    it.forEach { purchase ->
                        purchaseRepository.recordPurchase(
                            purchase.skuId,
                            purchase.purchaseToken,
                            purchase.channel,
                            null
                        )
                    }
                }
                .doOnNext { billsSubject.onNext(purchaseRepository.getLocalOrders()) }
                .subscribe()
        )

        // Errors are mapped to Error resources inside each inner Single, so a failed completion
        // does not end the outer stream and later orders are still processed. With flatMapSingle,
        // overlapping completions can deliver results in any order.
        disposables.add(
            completeOrderSubject
                .doOnNext { o -> pendingOrder = o }
                .flatMapSingle {
                    // Channels containing "huawei" go through completeHuaWei; all others go
                    // through completeGooglePlay. Both tag the result's remark with the channel so
                    // subscribers can tell which store it came from.
                    if (it.channel.contains("huawei")) {
                        purchaseRepository.completeHuaWei(it.packageName, it.sku, it.purchaseToken, it.orderId, source, it.channel)
                            .map { order -> order.apply { remark = it.channel } }
                            .map { order -> Resource(order) }
                            .onErrorReturn { e ->
                                return@onErrorReturn Resource(
                                    LoadState.Error(
                                        e.getErrorCode(), e.getDisplayMessage()
                                    )
                                )
                            }
                    } else {
                        // completeGooglePlay takes no channel, so the channel is attached only
                        // through remark.
                        purchaseRepository.completeGooglePlay(it.packageName, it.sku, it.purchaseToken, it.orderId, source)
                            .map { order -> order.apply { remark = it.channel } }
                            .map { order -> Resource(order) }
                            .onErrorReturn { e ->
                                return@onErrorReturn Resource(
                                    LoadState.Error(
                                        e.getErrorCode(), e.getDisplayMessage()
                                    )
                                )
                            }
                    }
                }
                .subscribe(completeOrderResultSubject::onNext)
        )
    }

    fun requestPaymentChannelsAndPayList() {
        productListSubject.onNext(Resource(LoadState.Loading))
        // CompositeDisposable.remove also disposes, so an earlier fetch that is still running is
        // cancelled and cannot publish stale results after this one.
        fetchObserver?.let { disposables.remove(it) }

        // A single platform restricts the channels the server returns
        val payFrom = when {
            // For example, ["googleplay"] gives 1, ["huawei"] gives 2, and both together or an
            // empty list give 0.
            platforms.size == 1 && platforms.contains("googleplay") -> 1
            platforms.size == 1 && platforms.contains("huawei") -> 2
            else -> 0
        }

        // Observed on the main thread, so every subject emission in this callback happens there.
        val disposable = purchaseRepository.getPaymentChannelsPayList(payFrom, "dialog")
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { data ->
                // (List<PaymentChannel>, List<PurchaseProduct>)
                val channels = data.channels
                val products = data.products
                // The amount is in hundredths, for example "2.5" becomes 250. A price that does
                // not parse throws here, and the Single routes that to the doOnError below.
                val result = if (payType == 4) listOf(
                    PurchaseProduct(
                        skuId,
                        (price.toFloat() * 100).toInt(),
                        currencyCode,
                        PurchaseProduct.ProductType.FUELBAG
                    )
                )
                else {
                    // A blank skuId keeps the whole list; otherwise only products whose id equals
                    // skuId remain.
                    products.filter {
                        if (skuId.isBlank()) true
                        else it.id == skuId
                    }
                }

                if (channels.isNotEmpty()) {
                    payChannelsSubject.onNext(channels)
                    // A specific sku that the channel list does not contain triggers a direct
                    // lookup of that sku on the first channel. This branch never runs when payType
                    // is 4, since result is then never empty.
                    if (skuId.isNotBlank() && result.isEmpty()) {
                        fetchProductInfoByChannel(
                            channels[0].channelCode,
                            channels[0].channelName
                        )
                    } else {
                        // The first channel returned is treated as the default channel.
                        val channelCode = channels[0].channelCode
                        val channelName = channels[0].channelName
                        if (result.isNotEmpty()) {
                            // Only these two codes are enriched through a store client. If no
                            // client is registered under the code, nothing further is published
                            // for this request.
                            if (channelCode == "googleplay" || channelCode == "huawei") {
                                paymentClients[channelCode]?.let { client ->
                                    val subscribe = client.isAvailable()
                                        .flatMap { _ ->
                                            client.queryProducts(result.map { i -> i.id }, 0)
                                                .first(emptyList())
                                                .toObservable()
                                                .map { skuItems ->
                                                    val items = skuItems.associateBy { item -> item.id }
                                                    // first(emptyList()) takes only the first answer of
                                                    // the query. Products the store did not return get
                                                    // null details instead of being dropped.
                                                    result.map { product -> SkuWrapper(product, items[product.id]) }
                                                }
                                        }
                                        .map { items -> Resource(items) }
                                        .onErrorReturn { e ->
                                            Resource(LoadState.Error(e.getErrorCode(), e.getDisplayMessage()))
                                        }
                                        .doOnNext { resource ->
                                            productListSubject.onNext(resource)
                                            channelSubject.onNext(Resource(Pair(channelCode, channelName)))
                                        }
                                        .subscribe()
                                    disposables.add(subscribe)
                                }
                            } else {
                                // Other channels have no store client lookup, so their products
                                // carry no store details.
                                productListSubject.onNext(Resource(result.map { SkuWrapper(it, null) }))
                                channelSubject.onNext(Resource(Pair(channelCode, channelName)))
                            }
                        } else {
                            // Reached only with a blank skuId and an empty server product list.
                            productListSubject.onNext(Resource(LoadState.Empty))
                        }
                    }
                } else {
                    // No channels means nothing can be bought, whatever the product list holds.
                    productListSubject.onNext(Resource(LoadState.Empty))
                }
            }
            .doOnError { productListSubject.onNext(Resource(LoadState.Error(it.getErrorCode(), it.getDisplayMessage()))) }
            .subscribe()
        fetchObserver = disposable
        disposables.add(disposable)
    }

    /**
     * Fetches one sku from the server and forces its type to FUELBAG. The channel pair is
     * published on success and on error alike, so the view can always show the selected channel.
     */
    fun fetchProductInfoByChannel(channelCode: String, channelName: String) {
        val productInfo = purchaseRepository.getProductInfo(skuId, channelCode)
            .map { listOf(SkuWrapper(PurchaseProduct.copyWithType(it, PurchaseProduct.ProductType.FUELBAG), null)) }
            .map { Resource(it) }
            .doOnError {
                productListSubject.onNext(Resource(LoadState.Error(it.getErrorCode(), it.getDisplayMessage())))
                channelSubject.onNext(Resource(Pair(channelCode, channelName)))
            }
            .doOnSuccess {
                productListSubject.onNext(it)
                channelSubject.onNext(Resource(Pair(channelCode, channelName)))
            }
            .subscribe()
        disposables.add(productInfo)
    }

    /**
     * Loads a channel's list from the server without querying a store client, so every SkuWrapper
     * has null details. The list source is "app" when a skuId is set and "dialog" otherwise.
     */
    fun fetchProductListByChannel(channelCode: String, channelName: String) {
        disposables.add(
            purchaseRepository.getProductList(channelCode, if (skuId.isNotBlank()) "app" else "dialog")
                .map { products ->
                    if (payType == 4) {
                        // With payType 4 the server list is ignored in favour of the product built
                        // from the constructor values.
                        val product = PurchaseProduct(
                            skuId,
                            (price.toFloat() * 100).toInt(),
                            currencyCode,
                            PurchaseProduct.ProductType.FUELBAG
                        )
                        listOf(SkuWrapper(product, null))
                    } else {
                        products.map { SkuWrapper(it, null) }
                            .filter {
                                if (skuId.isBlank()) true
                                else it.product.id == skuId
                            }
                    }
                }
                .map { Resource(it) }
                .doOnError {
                    productListSubject.onNext(Resource(LoadState.Error(it.getErrorCode(), it.getDisplayMessage())))
                    channelSubject.onNext(Resource(Pair(channelCode, channelName)))
                }
                .doOnSuccess {
                    productListSubject.onNext(it)
                    channelSubject.onNext(Resource(Pair(channelCode, channelName)))
                }
                .subscribe()
        )
    }

    /**
     * Runs on an io thread. Once the client for channelCode reports availability, it loads either
     * the single sku or the full list. Each availability emission starts a new load, and an
     * unregistered code does nothing.
     */
    fun getProductList(channelCode: String, channelName: String) {
        Completable.fromAction {
            paymentClients[channelCode]?.run {
                val subscribe = isAvailable()
                    .doOnNext {
                        if (skuId.isNotBlank()) {
                            fetchProductInfo(this, channelCode, channelName)
                        } else {
                            fetchProductList(this, channelName)
                        }
                    }
                    .subscribe()
                disposables.add(subscribe)
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Chains the server's product record with the store's details for skuId. Any failure in either
     * step becomes an Error resource instead of ending silently.
     */
    private fun fetchProductInfo(paymentClient: IPaymentClient, channelCode: String, channelName: String) {
        val productInfo = purchaseRepository.getProductInfo(skuId, channelCode)
            .flatMapObservable { product ->
                paymentClient.queryProducts(listOf(skuId))
                    .map { skuItems ->
                        val items = skuItems.map { item -> Pair(item.id, item) }.toMap()
                        Resource(
                            listOf(
                                SkuWrapper(
                                    PurchaseProduct.copyWithType(product, PurchaseProduct.ProductType.FUELBAG),
                                    items[skuId]
                                )
                            )
                        )
                    }
            }
            .onErrorReturn { Resource(LoadState.Error(it.getErrorCode(), it.getDisplayMessage())) }
            .doOnNext {
                productListSubject.onNext(it)
                // The published code comes from the client itself, not from the code the caller
                // passed.
                channelSubject.onNext(Resource(Pair(paymentClient.getPaymentChannel(), channelName)))
            }
            .subscribe()
        disposables.add(productInfo)
    }

    /**
     * Loads the server list for the client's channel and pairs each product with the store's
     * details by id. The Resource and channel are published once for each emission of the store
     * query.
     */
    private fun fetchProductList(paymentClient: IPaymentClient, channelName: String) {
        val disposable = purchaseRepository.getProductList(
            paymentClient.getPaymentChannel(),
            if (skuId.isNotBlank()) "app" else "dialog"
        )
            .flatMapObservable { products ->
                if (payType == 4) {
                    // With payType 4 the fetched server list is dropped, and only the store is
                    // asked about skuId.
                    paymentClient.queryProducts(listOf(skuId))
                        .map { skuItems ->
                            val items = skuItems.map { item -> Pair(item.id, item) }.toMap()
                            val product = PurchaseProduct(
                                skuId,
                                (price.toFloat() * 100).toInt(),
                                currencyCode,
                                PurchaseProduct.ProductType.FUELBAG
                            )
                            listOf(SkuWrapper(product, items[skuId]))
                        }
                } else {
                    paymentClient.queryProducts(products.map { it.id })
                        .map { skuItems ->
                            val items = skuItems.map { item -> Pair(item.id, item) }.toMap()
                            // Products are matched to store items by id before the skuId filter,
                            // so unmatched products stay with null details.
                            products.map { product -> SkuWrapper(product, items[product.id]) }
                                .filter {
                                    if (skuId.isBlank()) true
                                    else it.product.id == skuId
                                }
                        }
                }
            }
            .map { Resource(it) }
            .onErrorReturn { Resource(LoadState.Error(it.getErrorCode(), it.getDisplayMessage())) }
            .doOnNext {
                productListSubject.onNext(it)
                channelSubject.onNext(Resource(Pair(paymentClient.getPaymentChannel(), channelName)))
            }
            .subscribe()
        // Only the latest list request is remembered here; every one is still cancelled through
        // disposables.
        productRequest = disposable
        disposables.add(disposable)
    }

    /**
     * A purchase the user cancelled: the sku's local status is set to the channel, off the main
     * thread.
     */
    fun payWithChannel(skuId: String, payChannel: String) {
        // Runs on an io thread. The Completable is not added to disposables, so onCleared does not
        // cancel it.
        Completable.fromAction(DialogPurchaseRunnable(this, skuId, payChannel))
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Checks availability of the client for channelCode on an io thread and then calls
     * queryProducts for the constructor's skuId. Nothing is published to the subjects from here.
     */
    fun directPayFetchProducts(channelCode: String) {
        Completable.fromAction {
            paymentClients[channelCode]?.run {
                val subscribe = isAvailable()
                    .doOnNext { queryProducts(listOf(skuId)) }
                    .subscribe()
                disposables.add(subscribe)
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Each registered client looks up the purchases the user owns once its availability check
     * emits, so an owned product is completed.
     */
    fun restoreBills() {
        // Every registered client gets its own availability subscription, kept in disposables.
        val items = paymentClients
        items.forEach {
            val client = it.value
            val subscribe = client.isAvailable()
                .doOnNext { client.queryPurchases() }
                .subscribe()
            disposables.add(subscribe)
        }
    }

    /**
     * retainId is the stay-offer the order is made under (to_stay_recharge_id), null for none.
     */
    fun createOrder(
        productId: String,
        channel: String,
        paymentType: String,
        countryCode: String,
        retainId: Int? = null,
        payFrom: Int = 1
    ) {
        // The server result is wrapped in a Resource, and a failure becomes an Error resource, so
        // createOrderSubject gets exactly one emission per call. The seventh argument is always
        // null here, and payFrom defaults to 1.
        val disposable = purchaseRepository.createOrder(
            productId,
            channel,
            payFrom,
            source,
            paymentType,
            countryCode,
            null,
            retainId
        )
            .map { Resource(it) }
            .onErrorReturn { Resource(LoadState.Error(it.getErrorCode(), it.getDisplayMessage())) }
            .doOnSuccess {
                createOrderSubject.onNext(it)
            }
            .subscribe()

        disposables.add(disposable)
    }

    override fun onCleared() {
        // clear() disposes everything but leaves the container usable, unlike dispose().
        disposables.clear()
    }

    /**
     * Carries the dialog's arguments into the ViewModelProvider so the view model survives
     * configuration changes with the same inputs.
     */
    class Factory(
        private val paymentClients: Map<String, IPaymentClient>,
        private val source: String?,
        private val platforms: List<String>,
        val skuId: String,
        private val payType: Int,
        private val price: String,
        private val currencyCode: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts PaymentDialogViewModel or any supertype request, such as
            // ViewModel itself.
            return if (modelClass.isAssignableFrom(PaymentDialogViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                PaymentDialogViewModel(paymentClients, source, platforms, skuId, payType, price, currencyCode) as T
            } else {
                // Any unrelated class fails fast instead of returning a wrongly typed instance.
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
