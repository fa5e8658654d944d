/*
 * Handles a successful navigation response by caching the JSON list and its fetch time, then
 * emitting the list and completing. Unlike the other success handlers, its keys have no key
 * prefix.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreNavigationModel
import io.reactivex.FlowableEmitter

internal class StoreNavigationOnSuccess(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<StoreNavigationModel>>
) :
    (
    List<StoreNavigationModel>
) -> Unit {
    override fun invoke(model: List<StoreNavigationModel>) {
        with(repository) {
            val cache = dataSource.cache
            val currentTime = System.currentTimeMillis()
            val recommend = model
            val userId = dataSource.currentUserId.toString()

            val adapter = cache.client.serializer.adapter<List<StoreNavigationModel>>(
                Types.newParameterizedType(
                    MutableList::class.java,
                    StoreNavigationModel::class.java
                )
            )
            val jsonStr = adapter.toJson(recommend)
            // With sect 3 and user "42", the keys are "store_navigation_time3_42" and
            // "store_navigation3_42".
            cache.putLong("store_navigation_time$sect" + "_$userId", currentTime)
            cache.putString("store_navigation$sect" + "_$userId", jsonStr)

            emitter.onNext(model)
            emitter.onComplete()
        }
    }
}
