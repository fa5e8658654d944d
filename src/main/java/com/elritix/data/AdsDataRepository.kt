package com.elritix.data

import app.model.BookEntries
import io.reactivex.Single
import kotlin.jvm.internal.m_2
import mapper.intoModel

class AdsDataRepository(val provider: DataProviders) {

    fun fetchAdsConfig(): Single<BookEntries> {
        return with(provider.remoteProvider) {
            // A positive currentUserId value selects the by-id endpoint with 0. Zero or negative
            // uses the general endpoint.
            if (provider.currentUserId > 0) {
                api.getAdsConfigs(0)
            } else {
                api.getUnloginAdsConfigs()
            }
        }.map { it.intoModel() }.doOnSuccess {
            // The update time is stored first, so it is kept even if the database writes below
            // throw.
            saveConfigUpdateTime(System.currentTimeMillis())
            val localProvider = provider.localProvider
            val userId = provider.currentUserId
            val saved = localProvider.dbHolder.database.adsConfigDao().getAdsConfigList(userId)
            val entities = it.entries.values.toList().map { config -> m_2.R(config, userId) }
            // Carry the local state of already stored configs over to the new ones of the same page
            entities.forEach { entity ->
                val old = saved.firstOrNull { savedEntity -> savedEntity.page == entity.page }
                if (old != null) {
                    entity.lastShowTime = old.lastShowTime
                }
            }
            localProvider.clearReadRecord(userId)
            localProvider.dbHolder.database.adsConfigDao().insertAll(entities)
        }.doOnError {
            val localProvider = provider.localProvider
            val userId = provider.currentUserId
            val entities = localProvider.dbHolder.database.adsConfigDao().getAdsConfigList(userId)
            if (entities.isNotEmpty()) {
                // Read records are cleared only when the first stored config has versionId of zero
                // or less. The error still reaches subscribers.
                if (entities[0].versionId <= 0) {
                    localProvider.clearReadRecord(userId)
                }
            }
        }
    }

    fun saveConfigUpdateTime(time: Long) {
        val userId = provider.currentUserId
        // This key has no keyPrefix. There is one entry per currentUserId value.
        provider.cache.putLong("ads_config_update_time:$userId", time)
    }

}
