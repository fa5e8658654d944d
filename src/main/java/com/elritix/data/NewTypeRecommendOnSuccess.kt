/*
 * Handles a successful new-type recommend response by saving the list as JSON with a timestamp
 * under per-section, per-user keys, then emitting it. The cache writes finish before the emitter
 * emits and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter

internal class NewTypeRecommendOnSuccess(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) :
    (List<StoreRecommendModel>) -> Unit {
    override fun invoke(model: List<StoreRecommendModel>) {
        with(repository) {
            val cache = dataSource.cache
            val currentTime = System.currentTimeMillis()
            val recommend = model
            val userId = dataSource.currentUserId.toString()
            val prefixKey = cache.getKeyPrefix()

            val adapter = cache.client.serializer.adapter<List<StoreRecommendModel>>(
                Types.newParameterizedType(
                    MutableList::class.java,
                    StoreRecommendModel::class.java
                )
            )
            val jsonStr = adapter.toJson(recommend)
            // With prefix "p", sect 2 and user "42", the keys are
            // "p:store_recommend_new_type_time2_42" and "p:store_recommend_new_type2_42", with no
            // separator before the section.
            cache.putLong(
                prefixKey + ":store_recommend_new_type_time" + sect + "_" + userId,
                currentTime
            )
            cache.putString(
                "$prefixKey:store_recommend_new_type$sect" + "_" + userId,
                jsonStr
            )

            // The emitted list is the same list that was just serialized into the cache.
            emitter.onNext(model)
            emitter.onComplete()
        }
    }
}
