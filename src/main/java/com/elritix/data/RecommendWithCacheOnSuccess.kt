package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import io.reactivex.FlowableEmitter

/**
 * Success of RecommendWithCacheSource's request: the page is stored under the same key the source
 * reads (prefix, page, section, user) with its time, then emitted and the feed completed.
 */
internal class RecommendWithCacheOnSuccess(
    private val repository: RecommendDataRepository,
    private val section: Int,
    private val appPage: String,
    private val emitter: FlowableEmitter<RecommendModel>
) : (RecommendModel) -> Unit {
    override fun invoke(model: RecommendModel) {
        val cache = repository.sources.cache
        val prefix = cache.keyPrefix()
        val userId = repository.sources.currentUserId
        cache.putString(
            "$prefix:$appPage:recommend:${section}_$userId",
            RecommendModelJsonAdapter(cache.client.moshi()).toJson(model)
        )
        cache.putLong("$prefix:$appPage:recommend_time:${section}_$userId", System.currentTimeMillis())
        emitter.onNext(model)
        emitter.onComplete()
    }
}
