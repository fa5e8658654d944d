/*
 * Handles a successful exclusive-recommend response by saving it to the cache, then passing it
 * downstream. Both cache keys are built from the key prefix, `sect`, `channelId` and the current
 * user id. The fetch time is stored next to the JSON, and both writes finish before the emitter
 * emits and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import io.reactivex.FlowableEmitter

internal class ExclusiveRecommendOnSuccess(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val channelId: String,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) :
    (SubRecommendModel) -> Unit {
    override fun invoke(model: SubRecommendModel) {
        with(repository) {
            val cache = dataSource.cache
            val currentTime = System.currentTimeMillis()
            val recommend = model.recommends
            val userId = dataSource.currentUserId.toString()
            val prefixKey = cache.getKeyPrefix()

            // The Moshi adapter is built for the parameterized type List<StoreRecommendModel>, so
            // the whole list becomes one JSON array.
            val adapter = cache.client.serializer.adapter<List<StoreRecommendModel>>(
                Types.newParameterizedType(
                    MutableList::class.java,
                    StoreRecommendModel::class.java
                )
            )
            val jsonStr = adapter.toJson(recommend)
            // With prefix "p", sect 3, channel "7" and user "42", the keys are
            // "p:exclusive_recommend_time3_7_42" and "p:exclusive_recommend_3_7_42".
            cache.putLong(
                prefixKey + ":exclusive_recommend_time" + sect + "_" + channelId + "_" + userId,
                currentTime
            )
            cache.putString(
                "$prefixKey:exclusive_recommend_$sect" + "_" + channelId + "_" + userId,
                jsonStr
            )

            emitter.onNext(model.recommends)
            emitter.onComplete()
        }
    }
}
