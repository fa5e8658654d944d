package com.elritix.data

import app.model.BookEntries
import kotlin.jvm.internal.m_2

private class AdsConfigSaver(
    val repository: AdsDataRepository,
    val oldUserId: Int
) : (BookEntries) -> Unit {
    override fun invoke(it: BookEntries) {
        repository.saveConfigUpdateTime(System.currentTimeMillis())
        with(repository.provider) {
            // An oldUserId of -1 clears records for the current user id. Inserts always
            // use the current value.
            localProvider.clearReadRecord(if (oldUserId == -1) currentUserId else oldUserId)
            it.entries.values.forEach { ads ->
                (m_2.R(ads, currentUserId)).run {
                    localProvider.dbHolder.database.adsConfigDao().insert(this)
                }
            }
        }
    }
}
