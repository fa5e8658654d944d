package com.elritix.data

import app.model.ActQuickMap
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.ActQuickMapModelJsonAdapter
import mapper.map

/**
 * Loads the quick-activity map with the same cache-then-refresh scheme as requestActOperation and
 * the same 30-minute age limit.
 */
internal class ActQuickLoader(
    private val repository: BenefitsDataRepository
) : () -> ActQuickMap {

    override fun invoke(): ActQuickMap {
        val cache = repository.component.cache
        val userId = repository.component.currentUserId
        val prefix = cache.keyPrefix()
        // The user id is appended with no separator. User id 120 gives prefix + ":act_quick120".
        val model = cache.getString(prefix + ":act_quick" + userId, "")
        val cachePair = if (model.isBlank()) {
            // A missing entry gets timestamp 0, so it is always fetched again.
            0L to ActQuickMapModel()
        } else {
            cache.getLong(prefix + ":act_quick_time" + userId, 0L) to
                    (ActQuickMapModelJsonAdapter(cache.client.moshi()).fromJson(model)
                        ?: ActQuickMapModel())
        }
        // Refresh the cached map in the background once it is older than cacheDuration.
        if (cachePair.first + repository.cacheDuration < System.currentTimeMillis()) {
            repository.component.remoteProvider.api.getQuickEntries()
                .doOnSuccess { item ->
                    val itemCache = repository.component.cache
                    val now = System.currentTimeMillis()
                    // Key parts are read again at response time, so the result is stored under the
                    // user id and prefix current then.
                    val userId1 = repository.component.currentUserId
                    val prefix1 = itemCache.keyPrefix()
                    val json = ActQuickMapModelJsonAdapter(itemCache.client.moshi()).toJson(item)
                    itemCache.putLong(
                        prefix1 + ":act_quick_time" + userId1,
                        now
                    )
                    itemCache.putString(
                        prefix1 + ":act_quick" + userId1,
                        json
                    )
                    // Called after both writes, so a re-read sees the new map and its time.
                    RxStore.invalidate("act_quick")
                }
                .subscribe()
        }
        val cacheData = cachePair.second
        return cacheData.copy(
            collection = cacheData.collection.filter {
                it.value.startTime * 1000L < System.currentTimeMillis() &&
                        it.value.endTime * 1000L > System.currentTimeMillis()
            }.toMutableMap()
        ).map()
    }
}
