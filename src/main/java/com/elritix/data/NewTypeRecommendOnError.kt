/*
 * Handles a failed new-type recommend request, falling back to the recommend list it was given.
 * Unlike the exclusive handler, it does not check a refresh flag.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class NewTypeRecommendOnError(
    private val recommend: List<StoreRecommendModel>?,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        with(emitter) {
            // A null or empty list errors; otherwise `isNullOrEmpty` smart-casts `recommend` to
            // non-null, so the list is emitted before completion.
            if ((recommend.isNullOrEmpty())) {
                onError(e)
            } else {
                recommend.let { onNext(it) }
                onComplete()
            }
        }
    }
}
