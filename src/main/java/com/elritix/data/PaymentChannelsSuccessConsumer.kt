/*
 * When a payment-channel fetch succeeds, caches the result for the current user and the given
 * mark, then emits it and completes the Flowable. Two entries are written: the fetch time in
 * milliseconds and the model serialized to JSON by the generated Moshi adapter.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsModelJsonAdapter
import io.reactivex.FlowableEmitter as f_2

class PaymentChannelsSuccessConsumer(
    private val repository: PurchaseDataRepository,
    private val mark: String,
    private val emitter: f_2<PaymentChannelsModel>
): (PaymentChannelsModel) -> Unit {

    override operator fun invoke(it: PaymentChannelsModel) {
        repository.coreStore.cache.run {
            val time = System.currentTimeMillis()
            // The key suffix is the currentUserId value, e.g. 120 with mark "vip" gives
            // "payment_channel_time_120_vip".
            val userId = repository.coreStore.currentUserId.toString()
            putLong(
                "payment_channel_time_${userId}_$mark",
                time
            )
            putString(
                "payment_channel_${userId}_$mark",
                PaymentChannelsModelJsonAdapter(
                    client.run { moshi() }
                ).toJson(it)
            )
        }
        // The cache is written before emitting, so code that reacts to onNext already finds both
        // new entries.
        emitter.onNext(it)
        emitter.onComplete()
    }
}
