/*
 * Connects the app's preference types to the remote PreferenceApi and a local PreferenceCache,
 * both reached by casting members of the injected database object. The network methods build
 * request models, convert the responses and send errors through singleErrorResolver. save instead
 * writes the tag list to the cache synchronously.
 */
package com.elritix.data.preference

import androidx.room.p_2
import b9.PreferenceApi
import com.facebook.internal.f_2
import com.squareup.moshi.Types
import com.elritix.data.singleErrorResolver
import com.elritix.data.preference.cache.PreferenceCache
import com.elritix.data.preference.network.model.PrefersItemModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import io.reactivex.Single
import app.support.cache.RemoteDataSource
import app.model.Message
import progress.ProgressApi as PreferenceRepository
import app.preference.Prefer as PreferenceClass
import app.preference.PrefersList as PreferenceTag
import app.preference.ReadingPrefers as ReadingPreferences

class PreferenceDataRepository(
    val database: p_2
) : PreferenceRepository {

    override fun fetch(sectionId: Int): Single<ReadingPreferences> {
        // Wraps the single section id in an array, because SectionsModel takes an IntArray.
        return ((database.c as RemoteDataSource).api as PreferenceApi)
            .fetchReadingPrefers(SectionsModel(intArrayOf(sectionId)))
            .map { readingPrefersModel ->
                ReadingPreferences(readingPrefersModel.list.map {
                    // Each returned item keeps only classId, className and isChecked.
                    PreferenceClass(it.classId, it.className, it.isChecked)
                })
            }.compose(singleErrorResolver())
    }

    /**
     * Each tag is reduced to its value and type, and the section id travels alongside them in the
     * PrefersModel.
     */
    fun saveUserPrefers(list: List<PreferenceTag>, sectionId: Int): Single<Message> {
        val model =
            PrefersModel(1, sectionId, list.map { PrefersItemModel(it.tagValue, it.tagType) })
        return ((database.c as RemoteDataSource).api as PreferenceApi).savePrefers(model)
            .map { f_2.u(it) }
            .compose(singleErrorResolver())
    }

    override fun save(list: List<PreferenceTag>) {
        list.map { PrefersItemModel(it.tagValue, it.tagType) }
        val cache = database.d as PreferenceCache
        // The adapter is built with Types.newParameterizedType because List::class.java alone
        // loses the element type; an empty list is stored as [].
        val items = list.map { PrefersItemModel(it.tagValue, it.tagType) }
        // Stored as a JSON string under a fixed key
        cache.putString(
            "prefers_list",
            cache.client.serializer
                .adapter<List<PrefersItemModel>>(
                    Types.newParameterizedType(List::class.java, PrefersItemModel::class.java)
                )
                .toJson(items)
        )
    }

    /**
     * The int array is sent unchanged inside ReadPrefersModel.
     */
    fun saveUserReadingPrefers(list: IntArray): Single<Message> =
        ((database.c as RemoteDataSource).api as PreferenceApi).saveReadingPrefers(ReadPrefersModel(list))
            .map { f_2.u(it) }
            .compose(singleErrorResolver())
}
