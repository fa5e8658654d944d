/*
 * Handles a failed navigation request: it errors only when a refresh was asked for and no
 * navigation entries were held.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import io.reactivex.FlowableEmitter

internal class StoreNavigationOnError(
    private val navigation: List<StoreNavigationModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<StoreNavigationModel>>
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        with(emitter) {
            if ((navigation.isNullOrEmpty()) && refresh) {
                onError(e)
            } else {
                onNext(emptyList())
                onComplete()
            }
        }
    }
}
