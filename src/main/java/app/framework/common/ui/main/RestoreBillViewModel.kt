/*
 * Completes store purchases and restores VIP ownership for the payment screens. Orders pushed into
 * the processor subject move to the io scheduler, get an order id from the purchase repository,
 * and go to the Huawei or Google Play completion call chosen by their channel. Each result's
 * remark is set to that channel, so the client with that key in the payment-client map can be told
 * to finish the purchase. restoreBills waits on each client's availability, disconnects it, and
 * fetches the VIP owner when the current user id is positive. One composite disposable holds every
 * subscription and is disposed in onCleared.
 */
package app.framework.common.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.CompleteOrder
import com.elritix.data.SystemDataRepository
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.VipDataRepository
import event.Resource
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.model.PaymentResult
import app.model.UserVipOwner
import app.data.api.AdConfigApi
import app.data.api.AppSettingsStore
import app.data.api.PurchaseApi

class RestoreBillViewModel(
    private val billRepository: PurchaseApi,
    private val paymentClients: Map<String, IPaymentClient>,
    private val orderRepository: AdConfigApi,
    private val vipRepository: AppSettingsStore
) : ViewModel() {

    /**
     * Disposable bag for cleaning up listeners and other subscriptions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Orders waiting to be completed.
     */
    private val processor = PublishSubject.create<CompleteOrder>()

    /** Where the screens hand in the purchases to complete (one subject, two names). */
    val completeOrder: PublishSubject<CompleteOrder> get() = processor
    val paymentSubject: PublishSubject<CompleteOrder> get() = processor

    /** When the VIP daily reward was last claimed. */
    val repository = VipRewardTimes()

    /**
     * Both calls go to the system repository, which the factory passes in as vipRepository.
     */
    inner class VipRewardTimes {
        private val system get() = vipRepository as SystemDataRepository

        fun vipDailyRewardGetTime(): Long = system.getLastGotVipRewardsTime()

        fun updateVipDailyRewardGetTime() = system.saveVipRewardsTime()
    }

    /**
     * The restored VIP owner.
     */
    private val observer = PublishSubject.create<UserVipOwner>()

    private val restoredSubject: PublishSubject<Resource<PaymentResult>> =
        PublishSubject.create()

    init {
        processor.observeOn(Schedulers.io())
            .map { order ->
                var (packageName, sku, purchaseToken) = order
                // The signature returned for this sku and channel becomes the orderId of the
                // rebuilt order. The other fields come from destructuring the incoming order.
                val orderId = billRepository.getSignature(sku, order.channel)
                CompleteOrder(packageName, sku, purchaseToken, orderId, order.channel)
            }
            .flatMapSingle {
                // Any channel containing "huawei" goes to completeHuaWei, which also takes the
                // channel. Every other channel goes to completeGooglePlay. Both branches copy the
                // channel into remark, so the next step can find the client by the same key.
                if (it.channel.contains("huawei")) {
                    (billRepository as PurchaseDataRepository).completeHuaWei(
                        it.packageName,
                        it.sku,
                        it.purchaseToken,
                        it.orderId,
                        null,
                        it.channel,
                    )
                        .doOnSuccess { result ->
                            result.remark = it.channel
                        }
                } else {
                    (billRepository as PurchaseDataRepository).completeGooglePlay(
                        it.packageName,
                        it.sku,
                        it.purchaseToken,
                        it.orderId,
                        null
                    )
                        .doOnSuccess { result ->
                            result.remark = it.channel
                        }
                }
            }
            .doOnNext { result ->
                // Let the matching payment client finish the purchase.
                val client = paymentClients[result.remark]
                // If no client is registered under the remark, the result is dropped without
                // telling any client.
                if (client != null) {
                    client.notifyPaymentResult(result.purchaseToken, result.skuId)
                }
            }
            .subscribe()
            .apply { disposables.add(this) }
    }

    fun restoreBills() {
        for (client in paymentClients.values) {
            // The block runs once for each value isAvailable emits, so one client can trigger
            // several VIP lookups.
            client.isAvailable().doOnNext {
                client.disconnect()
                // The VIP owner is only fetched when the user id is positive. The result is pushed
                // into the observer subject.
                if (RepositoryProvider.currentUserId > 0) {
                    (orderRepository as VipDataRepository).getUserVipOwner().doOnSuccess { response ->
                        observer.onNext(response)
                    }.subscribe().apply {
                        disposables.add(this)
                    }
                }

            }.subscribe().apply { disposables.add(this) }
        }
    }

    /** Asks each store for the purchases it holds, then restores as restoreBills does. */
    fun restoreBillsForceRefresh() {
        // Every client queries its purchases before the availability path in restoreBills runs.
        paymentClients.values.forEach { it.queryPurchases() }
        restoreBills()
    }

    override fun onCleared() {
        // Disposing the bag ends the order pipeline and any pending restore or VIP requests.
        disposables.dispose()
    }

    class Factory(private val paymentClients: Map<String, IPaymentClient>) :
        ViewModelProvider.Factory {

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(c1: Class<T>): T {
            if (c1.isAssignableFrom(RestoreBillViewModel::class.java)) {
                // The purchase repository becomes billRepository and the VIP repository becomes
                // orderRepository, which restoreBills casts to VipDataRepository. The system
                // repository becomes vipRepository, which VipRewardTimes casts to
                // SystemDataRepository.
                return RestoreBillViewModel(
                    RepositoryProvider.getPurchaseRepository(),
                    paymentClients,
                    RepositoryProvider.getVipRepository(),
                    RepositoryProvider.getSystemRepository()

                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
