/*
 * Builds the ads configuration from a JSON copy kept in the repository cache and returns it at
 * once, even when it is old. If that copy is older than cacheDuration or has no updateTime, a
 * background request fetches a new config. On success, the request saves the JSON and a timestamp,
 * then invalidates the RxStore entry named by key so later reads pick up the new copy.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigModelJsonAdapter
import app.model.AdConfigItem
import app.model.AdsConfig

private class SystemDataRepositoryGetAdsConfig(
    private val repository: SystemDataRepository,
    private val key: String
) :
    () -> AdsConfig {
    override fun invoke(): AdsConfig {
        val cache = repository.userContext.cache
        // An empty cache gives time 0 and an empty model, so the refresh below runs.
        val (time, value) = cache.getString("config.ads", "").let {
            if (it.isBlank()) {
                Pair(0L, AdsConfigModel())
            } else {
                val t = cache.getLong("config.ads:time", 0L)
                val model = AdsConfigModelJsonAdapter(cache.client.moshi()).fromJson(it)
                    ?: AdsConfigModel()
                Pair(t, model)
            }
        }
        // Refresh the cached config in the background when it is stale or empty
        if (time + repository.cacheDuration < System.currentTimeMillis() || value.updateTime == 0L) {
            repository.userContext.remoteProvider.api.getRewardedVideoAd()
                .doOnSuccess {
                    cache.putString(
                        "config.ads",
                        AdsConfigModelJsonAdapter(cache.client.moshi()).toJson(it)
                    )
                    cache.putLong("config.ads:time", System.currentTimeMillis())
                    RxStore.invalidate(key)
                }.subscribe()
        }
        return AdsConfig(
            updateTime = value.updateTime,
            ads = value.ads.map {
                AdConfigItem(
                    id = it.id,
                    display = it.display == 1,
                    refreshTime = it.refreshTime,
                    adId = it.adId.trim(),
                    type = it.type
                )
            }
        )
    }
}
