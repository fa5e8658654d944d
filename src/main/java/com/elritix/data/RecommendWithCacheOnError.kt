package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import io.reactivex.FlowableEmitter

/**
 * Failure of RecommendWithCacheSource's request: with no cached books the error goes on,
 * otherwise the feed ends on the cached page it already showed.
 */
internal class RecommendWithCacheOnError(
    private val cached: RecommendModel,
    private val emitter: FlowableEmitter<RecommendModel>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (cached.items.isEmpty()) emitter.onError(e) else emitter.onComplete()
    }
}
