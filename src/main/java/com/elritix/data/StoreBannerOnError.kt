/*
 * Handles a failed banner request: it errors only when a refresh was asked for and no banners were
 * held.
 */
package com.elritix.data

import com.elritix.data.network.model.BannerModel
import io.reactivex.FlowableEmitter

internal class StoreBannerOnError(
    private val banner: List<BannerModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<BannerModel>>
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        with(emitter) {
            if ((banner.isNullOrEmpty()) && refresh) {
                onError(e)
            } else {
                onNext(emptyList())
                onComplete()
            }
        }
    }
}
