/*
 * Implements the purchase API on CoreStore by joining remote calls, the local order database and
 * the key-value cache. The purchase-completion methods defer a task so that its work starts at
 * subscription. On success they record the SKU's channel locally, then pass through
 * singleErrorResolver and a mapper into app models. createOrder saves the returned order locally
 * before mapping it, and recordPurchase inserts or updates local rows that hold purchase tokens.
 */
package com.elritix.data

import com.elritix.data.transform.SingleRefreshBalanceTransform
import com.elritix.domain.model.PurchaseProduct
import app.book.entity.OrderEntity
import io.reactivex.schedulers.Schedulers as a_2
import app.model.PaymentChannelsPayList
import app.model.PaymentOrder
import app.model.PaymentResult
import app.data.api.PurchaseApi
import com.elritix.data.network.model.PaymentResultModel
import io.reactivex.Single as s_2
import java.util.concurrent.TimeUnit

class PurchaseDataRepository(@JvmField val coreStore: CoreStore) : PurchaseApi {

    private val refreshCacheExpiredTime = TimeUnit.MINUTES.toMillis(30)
    private val purchaseRecordExpiredTime = TimeUnit.SECONDS.toMillis(10)

    /**
     * Forwards its five arguments in order to completeGooglePlay, so id becomes packageName and
     * clientUid becomes sku.
     */
    override fun confirmOrder(id: String, clientUid: String, productId: String, name: String, phone: String) =
        completeGooglePlay(id, clientUid, productId, name, phone)

    /**
     * Forwards all six arguments in order to completeHuaWei, so bookIds becomes sku and phone
     * becomes huaweiChannel.
     */
    override fun placeOrder(id: String, clientUid: String, bookIds: String, bookName: String, name: String, phone: String) =
        completeHuaWei(id, clientUid, bookIds, bookName, name, phone)

    fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        developerPayload: String?,
        extraData: String?
    ): s_2<PaymentResult> {
        val task = PurchaseVerifyTask(
            this,
            packageName,
            sku,
            purchaseToken,
            developerPayload,
            extraData
        )
        // defer calls the task at each subscription, and the cast requires the task to implement
        // Callable at runtime. doOnSuccess comes before the error resolver, so the SKU is marked
        // "googleplay" only when the task emits a result. The final subscribeOn runs the task and
        // the whole chain on the IO scheduler.
        return s_2.defer(task as java.util.concurrent.Callable<s_2<PaymentResultModel>>)
            .doOnSuccess { coreStore.localProvider.updateSkuStatus(sku, "googleplay") }
            .compose(singleErrorResolver())
            .compose(SingleRefreshBalanceTransform(coreStore) as io.reactivex.SingleTransformer<PaymentResultModel, PaymentResultModel>)
            .map(PaymentResultMapper)
            .subscribeOn(a_2.io())
    }

    fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        developerPayload: String?,
        extraData: String?,
        huaweiChannel: String?
    ): s_2<PaymentResult> {
        // No subscribeOn is applied here, so the task runs on the subscribing thread. On success
        // the balance is refreshed and the SKU is stored with huaweiChannel, or with "huawei" when
        // huaweiChannel is null.
        return s_2.defer(PurchaseOrderTask(this, packageName, sku, purchaseToken, developerPayload, extraData, huaweiChannel) as java.util.concurrent.Callable<s_2<PaymentResultModel>>)
            .doOnSuccess {
                coreStore.refreshBalance()
                coreStore.localProvider.updateSkuStatus(sku, huaweiChannel ?: "huawei")
            }.compose(singleErrorResolver())
            .map(HuaWeiPaymentResultMapper)
    }

    override fun getSignature(skuId: String, channel: String): String {

        // A null signature from the order DAO is returned as an empty string, so callers never
        // receive null.
        return coreStore.localProvider.dbHolder.database.orderDao().getSignature(
            skuId,
            channel,
            System.currentTimeMillis() - 86400
        ) ?: ""
    }

    override fun createOrder(
        skuId: String,
        channel: String?,
        orderType: Int,
        extra: String?,
        paymentType: String,
        countryCode: String,
        couponId: Int?,
        discountId: Int?
    ): s_2<PaymentOrder> {
        // The user id is read from the cache when createOrder is called, not when the Single is
        // subscribed.
        val userId = coreStore.cache.getUserId()
        // A null channel or extra is sent as an empty string.
        return coreStore.remoteProvider.api.postOrderCreate(
            skuId, channel ?: "", orderType, extra ?: "", userId, paymentType, countryCode, couponId, discountId
        ).doOnSuccess {
            // This runs only for a successful response, and the stored row takes its coinType from
            // the orderType argument rather than from the response.
            coreStore.localProvider.dbHolder.database.orderDao().insert(
                OrderEntity(
                    skuId = it.skuId,
                    id = it.id,
                    coin = it.coin,
                    premium = it.premium,
                    price = it.price,
                    createTime = it.createTime,
                    status = it.status,
                    statusDesc = it.statusDesc,
                    expiryTime = it.expiryTime,
                    channel = it.channel,
                    coinType = orderType
                )
            )
            // Stores the requested skuId under this key after the order row is inserted.
            coreStore.cache.putString("last_payment_order_id", skuId)
        }.compose(singleErrorResolver()).map(PaymentOrderMapper)
    }

    fun getPaymentChannelsPayList(notInChannel: Int, source: String): s_2<PaymentChannelsPayList> {
        // notInChannel is sent as a string query value, so 3 becomes "3".
        return coreStore.remoteProvider.api.getChannelList(mapOf("not_in_channel" to "$notInChannel", "source" to source))
            .compose(singleErrorResolver())
            .map(PaymentChannelsPayListMapper)
    }

    fun getProductInfo(skuId: String, channel: String): s_2<PurchaseProduct> {
        return coreStore.remoteProvider.api.getOneByProductId(mapOf("product_id" to skuId, "channel_code" to channel))
            .compose(singleErrorResolver())
            .map(ProductInfoMapper)
    }

    override fun getProductList(channel: String, source: String): s_2<List<PurchaseProduct>> {
        return coreStore.remoteProvider.getProductList(channel, source)
            .compose(singleErrorResolver())
            .map(ProductListMapper)
    }

    fun getLocalOrders(): List<PaymentOrder> {
        // The DAO is read synchronously on the calling thread.
        val list = coreStore.localProvider.dbHolder.database.orderDao().getAll()
        return list.map {
            // Stored orders carry no PayPal URL, so the last argument is an empty string. The
            // purchase token that recordPurchase keeps in remark is copied over through apply
            // after construction.
            PaymentOrder(
                it.id,
                it.skuId,
                it.coin,
                it.premium,
                it.price,
                it.createTime,
                it.status,
                it.statusDesc,
                it.expiryTime,
                it.channel,
                ""
            ).apply { remark = it.remark }
        }
    }

    fun recordPurchase(skuId: String, purchaseToken: String, channel: String, orderId: String?) {
        val preferenceDao = coreStore.localProvider.dbHolder.database.orderDao()
        val entity = preferenceDao.getOrder(skuId, channel)
        // A known order without a new order id only gets its purchase token updated
        if (entity == null || !orderId.isNullOrBlank()) {
            // When no row exists and orderId is null, a row is inserted with id "" and remark
            // holding the token. When a row exists and orderId is "A1", another insert is made
            // with id "A1".
            preferenceDao.insert(
                OrderEntity(
                    skuId = skuId,
                    id = orderId ?: "",
                    channel = channel,
                    remark = purchaseToken
                )
            )
        } else {
            preferenceDao.updatePurchaseToken(skuId, purchaseToken, channel)
        }
    }
}
