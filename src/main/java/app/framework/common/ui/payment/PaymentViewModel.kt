/*
 * Drives a payment screen by loading the pay channels and their products, switching channels,
 * creating server orders and completing store purchases, with every outcome pushed to Rx subjects
 * the UI observes. loadPaymentChannels runs first and picks the first channel; selectChannel later
 * refetches products for another channel. For the "googleplay" and "huawei" codes, it merges
 * server products with SKU details from the matching IPaymentClient. Purchases enter through
 * completeOrderSubject or restoreSkuSubject and are completed or recorded through
 * PurchaseDataRepository. All subscriptions share one CompositeDisposable that onCleared disposes.
 */
package app.framework.common.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.t_2
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.PurchaseProduct
import event.LoadState
import event.Resource
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.mixed.SingleFlatMapObservable
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference
import app.model.ActOperationList
import app.model.PaymentChannel
import app.model.PaymentChannelsPayList
import app.model.PaymentOrder
import app.model.PaymentResult
import app.payment.sku.PurchaseInfo
import app.payment.sku.SkuItem
import app.framework.common.ui.payment.SkuWrapper as LibraryRecommendItemModel

/**
 * paymentClients is looked up by channel code, appId goes into every order creation and completion
 * call, and platforms only decides the platform type sent when loading channels.
 */
class PaymentViewModel(
    val paymentClients: MutableMap<String, IPaymentClient>,
    val appId: String?,
    val platforms: List<String>
) : ViewModel() {
    /**
     * CompositeDisposable.remove also disposes what it removes, so dropping the previous product
     * or channel request here cancels it before a new one can emit.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val purchaseRepository = RepositoryProvider.getPurchaseRepository() as PurchaseDataRepository
    val benefitsRepository = RepositoryProvider.getBenefitsRepository() as BenefitsDataRepository
    val userRepository = RepositoryProvider.getUserRepository() as UserDataRepository

    /**
     * BehaviorSubjects replay their latest value, so a screen that subscribes late still receives
     * the current product list, order or result state.
     */
    val productListSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<List<LibraryRecommendItemModel>>>()
    val createOrderSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<PaymentOrder>>()

    /**
     * PublishSubjects deliver only to observers subscribed at emission time; nothing is replayed.
     */
    val restoreSkuSubject = PublishSubject.create<List<PurchaseInfo>>()
    val completeOrderSubject = PublishSubject.create<CompleteOrder>()
    val completeOrderResultSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<PaymentResult>>()
    val purchaseCompleteSubject = PublishSubject.create<List<PaymentOrder>>()
    val actOperationSubject = io.reactivex.subjects.BehaviorSubject.create<ActOperationList>()
    val paymentChannelsSubject = PublishSubject.create<List<PaymentChannel>>()

    val selectedChannelSubject = PublishSubject.create<Resource<Pair<String, String>>>()

    /**
     * Remembered so refreshChannel can reload the same channel; it is set by both selectChannel
     * and loadPaymentChannels.
     */
    var selectedChannel: Pair<String, String>? = null
    /**
     * Holds the latest CompleteOrder that entered completeOrderSubject, overwritten by each new
     * one.
     */
    var currentOrder: CompleteOrder? = null
    var productListDisposable: AtomicReference<*>? = null
    var paymentChannelsDisposable: ConsumerSingleObserver<*>? = null

    /**
     * Channel loading starts before the purchase pipelines below are subscribed.
     */
    init {
        loadPaymentChannels()

        // Restored purchases are handled on the io scheduler, off the main thread.
        disposables.add(
            restoreSkuSubject.observeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(
                    { list: List<PurchaseInfo> ->
                        list.forEach {
                            // Each purchase is recorded with its SKU, token and channel; the next
                            // step then publishes the whole getLocalOrders() list to
                            // purchaseCompleteSubject.
                            purchaseRepository.recordPurchase(
                                it.skuId,
                                it.purchaseToken,
                                it.channel,
                                null
                            )
                        }
                    })
                .doOnNext { _: List<PurchaseInfo> -> purchaseCompleteSubject.onNext(purchaseRepository.getLocalOrders()) }
                .subscribe()
        )

        // Errors are turned into Resource errors by onErrorReturn inside each inner Single, so one
        // failed completion never ends the outer stream and later orders are still handled.
        // Because flatMapSingle runs inner Singles concurrently, results arrive in completion
        // order, not submission order.
        val completeOrderResults = completeOrderSubject.flatMapSingle { order: CompleteOrder ->
            currentOrder = order
            // Any channel whose code contains "huawei" goes to completeHuaWei, which also
            // receives the channel. Other channels call completeGooglePlay without it.
            if (order.channel.contains("huawei")) {
                // The result's remark is set to the order's channel so whoever reads
                // completeOrderResultSubject can tell which channel it came from.
                purchaseRepository.completeHuaWei(
                    order.packageName,
                    order.sku,
                    order.purchaseToken,
                    order.orderId,
                    appId,
                    order.channel
                ).map { result: PaymentResult ->
                    result.also { it.remark = order.channel }.let { Resource(it) }
                }.onErrorReturn { e: Throwable ->
                    Resource<PaymentResult>(
                        LoadState.Error(
                            androidx.recyclerview.widget.m_2.a(e, "it", e),
                            t_2.d(e, "desc")
                        )
                    )
                }
            } else {
                purchaseRepository.completeGooglePlay(
                    order.packageName,
                    order.sku,
                    order.purchaseToken,
                    order.orderId,
                    appId
                ).map { result: PaymentResult ->
                    result.also { it.remark = order.channel }.let { Resource(it) }
                }.onErrorReturn { e: Throwable ->
                    Resource<PaymentResult>(
                        LoadState.Error(
                            androidx.recyclerview.widget.m_2.a(e, "it", e),
                            t_2.d(e, "desc")
                        )
                    )
                }
            }
        }

        // Forwarding into a BehaviorSubject keeps the last completion result available to
        // observers that subscribe later.
        disposables.add(
            completeOrderResults
                .doOnNext { result: Resource<PaymentResult> -> completeOrderResultSubject.onNext(result) }
                .subscribe()
        )

        // Errors are only printed, so on failure actOperationSubject never gets a value.
        disposables.add(
            benefitsRepository.requestActOperation(23)
                .subscribe(
                    { actOperationSubject.onNext(it) },
                    { it.printStackTrace() }
                )
        )
    }

    /**
     * The map is the same instance the Factory was given, so clearing it also empties the
     * Factory's map.
     */
    override fun onCleared() {
        paymentClients.clear()
        disposables.dispose()
    }

    /**
     * Two paths: for channels other than "googleplay" and "huawei", products come only from the
     * server with no SKU detail. The two store channels wait for their client to be available and
     * attach the store's SKU details. Both end by emitting the product list and then the selected
     * channel.
     */
    fun selectChannel(channelCode: String, channelName: String, showLoading: Boolean) {
        selectedChannel = channelCode to channelName

        (productListDisposable as? io.reactivex.disposables.Disposable)?.let(disposables::remove)

        // refreshChannel passes false, so a silent reload shows no loading state.
        if (showLoading) selectedChannelSubject.onNext(Resource(LoadState.Loading))

        // Each server product is wrapped with a null SKU item, because no store client is
        // consulted.
        if (channelCode != "googleplay" && channelCode != "huawei") {
            val products = purchaseRepository.getProductList(channelCode, "app")
                .map { products: List<PurchaseProduct> -> products.map { LibraryRecommendItemModel(it, null) } }
            val resource = products.map { list: List<LibraryRecommendItemModel> ->
                Resource(list)
            }
            val disposable = resource
                .doOnError { e: Throwable ->
                    productListSubject.onNext(
                        Resource(
                            LoadState.Error(
                                androidx.appcompat.widget.h_2.c(e, "it", e),
                                t_2.d(e, "desc")
                            )
                        )
                    )
                    // The selected channel is still emitted after an error, so the UI learns which
                    // channel the error belongs to.
                    selectedChannelSubject.onNext(Resource(channelCode to channelName))
                }
                .doOnSuccess { result: Resource<List<LibraryRecommendItemModel>> ->
                    productListSubject.onNext(result)
                    selectedChannelSubject.onNext(Resource(channelCode to channelName))
                }.subscribe()
            productListDisposable = disposable as AtomicReference<*>
            disposables.add(disposable)
        } else {
            paymentClients[channelCode].toString()
            // A code with no client in the map does nothing, so no product list or selection event
            // follows. Each emission of isAvailable starts a fresh product request.
            paymentClients[channelCode]
                ?.let { client ->
                    disposables.add(
                        client.isAvailable()
                            .doOnNext { _: Boolean ->
                                val productList = purchaseRepository.getProductList(client.getPaymentChannel(), "app")
                                    .flatMapObservable { products: List<PurchaseProduct> ->
                                    client
                                        .queryProducts(products.map { it.id })
                                        .map { skuItems: List<SkuItem> ->
                                            val skuItemMap = skuItems.map { it.id to it }.toMap()
                                            // Server products keep their order and are matched to
                                            // store SKUs by id; with server products [a, b] and
                                            // only a known to the store, b is wrapped with a null
                                            // SKU item.
                                            products.map { LibraryRecommendItemModel(it, skuItemMap[it.id]) }
                                        }
                                }
                                val disposable = productList
                                        .map { list: List<LibraryRecommendItemModel> ->
                                            Resource(list)
                                        }
                                        .onErrorReturn { e: Throwable ->
                                            Resource<List<LibraryRecommendItemModel>>(
                                                LoadState.Error(
                                                    androidx.recyclerview.widget.m_2.a(e, "it", e),
                                                    t_2.d(e, "desc")
                                                )
                                            )
                                        }
                                    .doOnNext { result: Resource<List<LibraryRecommendItemModel>> ->
                                        productListSubject.onNext(result)
                                        // The selection is reported with the client's own payment
                                        // channel code, not the channelCode argument.
                                        selectedChannelSubject.onNext(Resource(client.getPaymentChannel() to channelName))
                                    }
                                    .subscribe()
                                productListDisposable = disposable as AtomicReference<*>
                                disposables.add(disposable)
                            }
                            .subscribe()
                    )
                }
        }
    }

    /**
     * Creates the server order for a product on the picked channel; the order, or the error, goes
     * to createOrderSubject, which starts the store purchase or opens the order's pay page.
     */
    fun createOrder(productId: String, channel: String, paymentType: String, countryCode: String) {
        // Loading is emitted first so the UI shows progress before the request returns; the
        // quantity is always 1.
        createOrderSubject.onNext(Resource(LoadState.Loading))
        disposables.add(
            purchaseRepository.createOrder(productId, channel, 1, appId, paymentType, countryCode, null, null)
                .map { Resource(it) }
                .onErrorReturn { Resource(LoadState.Error(it)) }
                .subscribe { result: Resource<PaymentOrder> -> createOrderSubject.onNext(result) }
        )
    }

    /**
     * Does nothing until some channel has been selected.
     */
    fun refreshChannel() {
        selectedChannel?.let { selectChannel(it.first, it.second, false) }
    }

    /**
     * Starts with a Loading product state and cancels any earlier channel request before issuing a
     * new one.
     */
    fun loadPaymentChannels() {
        productListSubject.onNext(Resource(LoadState.Loading))
        paymentChannelsDisposable?.let(disposables::remove)

        // 1: only Google Play, 2: only Huawei, 0: any other set of platforms
        val platformType = if (platforms.size == 1) {
            // Examples: ["googleplay"] gives 1, ["huawei"] gives 2, ["googleplay", "huawei"] or an
            // empty list gives 0.
            when {
                platforms.contains("googleplay") -> 1
                platforms.contains("huawei") -> 2
                else -> 0
            }
        } else {
            0
        }

        // Results are handled on the Android main thread, so all subjects below emit there.
        val channelsAndPayList = purchaseRepository.getPaymentChannelsPayList(platformType, "app")
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { payList: PaymentChannelsPayList ->
            val channels = payList.channels
            // An empty channel list ends with an Empty product state and no channel selection.
            if (channels.isNotEmpty()) {
                paymentChannelsSubject.onNext(channels)

                val products = payList.products

                // The first channel returned is taken as the default selection.
                val channelCode = channels[0].channelCode
                val channelName = channels[0].channelName
                selectedChannel = channelCode to channelName

                // With no products in the pay list, only the channel list is emitted.
                if (products.isNotEmpty()) {
                    if (channelCode != "googleplay" && channelCode != "huawei") {
                        productListSubject.onNext(Resource(products.map { LibraryRecommendItemModel(it, null) }))
                        selectedChannelSubject.onNext(Resource(channelCode to channelName))
                    } else {
                        // Unlike selectChannel, this path reuses the products already in the pay
                        // list and asks the store only for SKU details.
                        paymentClients[channelCode]?.let { client ->
                            val productList =
                                    client.isAvailable()
                                        .flatMap { _: Boolean ->
                                            client.queryProducts(products.map { it.id })
                                                .map { skuItems: List<SkuItem> ->
                                                    val skuItemMap = skuItems.associateBy { it.id }
                                                    // associateBy keys SKUs by id; if the store returns
                                                    // two SKUs with the same id, the last one wins.
                                                    products.map { LibraryRecommendItemModel(it, skuItemMap[it.id]) }
                                                }
                                        }
                                .map { list: List<LibraryRecommendItemModel> -> Resource(list) }
                                .onErrorReturn { e: Throwable ->
                                    Resource<List<LibraryRecommendItemModel>>(
                                        LoadState.Error(
                                            androidx.recyclerview.widget.m_2.a(e, "it", e),
                                            t_2.d(e, "desc")
                                        )
                                    )
                                }
                            disposables.add(
                                productList
                                    .doOnNext { result: Resource<List<LibraryRecommendItemModel>> ->
                                        productListSubject.onNext(result)
                                        selectedChannelSubject.onNext(Resource(channelCode to channelName))
                                    }
                                    .subscribe()
                            )
                        }
                    }
                }
            } else {
                productListSubject.onNext(Resource(LoadState.Empty))
            }
        }

        // A failure to load channels becomes an Error product state; paymentChannelsSubject then
        // gets nothing.
        val disposable = channelsAndPayList.doOnError { e: Throwable ->
            productListSubject.onNext(
                Resource(
                    LoadState.Error(
                        androidx.appcompat.widget.h_2.c(e, "it", e),
                        t_2.d(e, "desc")
                    )
                )
            )
        }.subscribe()
        paymentChannelsDisposable = disposable as ConsumerSingleObserver<*>
        disposables.add(disposable)
    }

    /**
     * Every registered client, once it reports it is available, is asked to query its purchases.
     */
    fun restoreBills() {
        paymentClients.values
            .forEach { paymentClient ->
                disposables.add(
                    paymentClient.isAvailable()
                        .doOnNext { _: Boolean -> paymentClient.queryPurchases() }
                        .subscribe()
                )
            }
    }

    /**
     * Hands the same client map, appId and platforms to each PaymentViewModel it creates.
     */
    class Factory(
        private val paymentClients: MutableMap<String, IPaymentClient>,
        private val appId: String?,
        private val platforms: List<String>
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes, so asking for ViewModel::class.java
            // returns a PaymentViewModel too; any other class throws.
            return if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                PaymentViewModel(paymentClients, appId, platforms) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
