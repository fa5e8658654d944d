/*
 * Ends a top-ranking stream after a failed fetch, reporting the error only if the cached list is
 * empty and otherwise completing normally.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import io.reactivex.FlowableEmitter

private class TopRankingErrorHandler(
    private val ranking: List<TopRankingModel>,
    private val emitter: FlowableEmitter<List<TopRankingModel>>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        if (ranking.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
