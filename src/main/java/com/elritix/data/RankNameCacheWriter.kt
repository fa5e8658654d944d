/*
 * Handles a successful rank-name fetch for one section: it stores the list as a string under a
 * rank_name key along with a save time, then emits the list and completes the emitter it was
 * given.
 */
package com.elritix.data

import com.facebook.internal.f_2
import com.elritix.data.network.model.RankNameModel
import io.reactivex.FlowableEmitter

private class RankNameCacheWriter(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<RankNameModel>>
) : Function1<List<RankNameModel>, Unit> {
    override fun invoke(it: List<RankNameModel>) {
        repository.dataSource.cache.let { cache ->
            val prefix = cache.keyPrefix
            val key = "$prefix:rank_name:$sect"
            cache.putString(
                key,
                f_2.g(cache.client.getMoshi(), RankNameModel::class.java, it)
            )
            // The time key nests the full key, so it repeats the prefix.
            cache.putLong("$prefix:$key:time", System.currentTimeMillis())
            emitter.onNext(it)
            emitter.onComplete()
        }
    }
}
