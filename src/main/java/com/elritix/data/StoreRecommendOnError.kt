/*
 * Handles a failed store-recommend request: it errors only when a refresh was asked for and no
 * recommend list is held.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class StoreRecommendOnError(
    private val recommend: List<StoreRecommendModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        with(emitter) {
            if ((recommend.isNullOrEmpty()) && refresh) {
                onError(e)
            } else {
                onComplete()
            }
        }
    }
}
