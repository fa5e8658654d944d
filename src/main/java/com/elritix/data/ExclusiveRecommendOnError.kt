/*
 * Handles a failed exclusive-recommend request by deciding whether the emitter errors or falls
 * back to the recommend list it was built with, then completes.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class ExclusiveRecommendOnError(
    private val recommend: List<StoreRecommendModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        with(emitter) {
            // It errors only when a refresh was asked for and there is no list to fall back on;
            // otherwise a null list completes without emitting.
            if ((recommend.isNullOrEmpty()) && refresh) {
                onError(e)
            } else {
                recommend?.let { onNext(it) }
                onComplete()
            }
        }
    }
}
