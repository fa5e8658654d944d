/*
 * Decides how a failed rank-name fetch ends the stream: it reports an error only when there are no
 * cached names, otherwise it completes normally.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import io.reactivex.FlowableEmitter

private class RankNameErrorHandler(
    private val rankName: List<RankNameModel>,
    private val emitter: FlowableEmitter<List<RankNameModel>>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        if (rankName.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
