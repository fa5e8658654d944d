/*
 * Handles a successful top-ranking fetch for one section by storing the list as a string plus a
 * save time in the cache, then emitting it and completing the emitter.
 */
package com.elritix.data

import com.facebook.internal.f_2
import com.elritix.data.network.model.TopRankingModel
import io.reactivex.FlowableEmitter

private class TopRankingCacheWriter(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<TopRankingModel>>
) : Function1<List<TopRankingModel>, Unit> {
    override fun invoke(it: List<TopRankingModel>) {
        repository.dataSource.cache.let { cache ->
            val prefix = cache.keyPrefix
            val json = f_2.g(cache.client.getMoshi(), TopRankingModel::class.java, it)
            cache.putString("$prefix:top-ranking-list:$sect", json)
            // Unlike the rank-name writer, this time key adds the prefix only once.
            cache.putLong("$prefix:top-ranking-list:$sect:time", System.currentTimeMillis())
            emitter.onNext(it)
            emitter.onComplete()
        }
    }
}
