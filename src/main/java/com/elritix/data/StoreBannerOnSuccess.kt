/*
 * Handles a successful banner response by storing the fetch time and the JSON list in the cache,
 * then emitting the list. Here the keys end with user id then channel id, unlike the recommend
 * handlers.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.BannerModel
import io.reactivex.FlowableEmitter

internal class StoreBannerOnSuccess(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val channelId: Int,
    private val emitter: FlowableEmitter<List<BannerModel>>
) :
    (
    List<BannerModel>
) -> Unit {
    override fun invoke(model: List<BannerModel>) {
        with(repository) {
            val cache = dataSource.cache
            val currentTime = System.currentTimeMillis()
            val recommend = model
            val userId = dataSource.currentUserId.toString()
            val prefixKey = cache.getKeyPrefix()
            // With prefix "p", sect 1, user "42" and channel 5, the keys are
            // "p:store_banner_time1_42_5" and "p:store_banner1_42_5".
            cache.putLong(
                prefixKey + ":store_banner_time" + sect + "_" + userId + "_" + channelId,
                currentTime
            )
            val adapter = cache.client.serializer.adapter<List<BannerModel>>(
                Types.newParameterizedType(
                    MutableList::class.java,
                    BannerModel::class.java
                )
            )
            val jsonStr = adapter.toJson(recommend)
            cache.putString(
                "$prefixKey:store_banner$sect" + "_" + userId + "_" + channelId,
                jsonStr
            )

            emitter.onNext(model)
            emitter.onComplete()
        }
    }
}
