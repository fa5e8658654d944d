/*
 * Keeps popup acts and the splash act, moving them between the remote API, the local popup act
 * table and the key-value cache reached through provider. fetchPopupActs replaces the whole local
 * table with the remote list, and rxPopupActs streams that table back as models, so both work on
 * the same stored rows. Rects are stored in the entity as '|'-joined strings and are split back on
 * read. The splash act is kept as a JSON string under a key built from the cache prefix and
 * currentUserId, and clearSplashAct removes that same key.
 */
package com.elritix.data

import app.book.entity.PopupActEntity
import app.data.api.ReadHistoryApi
import app.model.ActOperation
import app.model.PopupAct
import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ActDataRepository(@JvmField val provider: DataProviders) : ReadHistoryApi {

    override fun observePopupActs(limit: Int): Flowable<List<PopupAct>> = rxPopupActs(limit)

    /**
     * Each list the DAO emits for limit is mapped entity by entity through intoModel.
     */
    fun rxPopupActs(limit: Int): Flowable<List<PopupAct>> {
        return provider.localProvider.dbHolder.database.popupActDao().getPopupActs(limit)
            .map { list -> list.map { it.intoModel() } }
    }

    /**
     * Returns at once while the insert runs on an io thread, so a read made right after may not
     * see the row yet.
     */
    override fun savePopupAct(act: PopupAct) {
        Completable.fromAction { provider.localProvider.dbHolder.database.popupActDao().insert(act.intoEntity()) }
            .subscribeOn(Schedulers.io()).subscribe()
    }

    override fun saveSplashAct(act: ActOperation) {
        val cache = provider.cache
        // Fields are passed by position, so their order must match the ActOperationModel
        // constructor.
        val model = ActOperationModel(
            act.id, act.title, act.desc, act.url, act.groupId,
            act.startTime, act.endTime, act.updateTime,
            act.popPosition, act.popType, act.popRelationId, act.image,
            act.cancelRect, act.confirmRect, act.type
        )
        val userId = provider.currentUserId
        val prefix = cache.keyPrefix()
        // The splash act is stored as JSON per user, together with the time it was saved
        val key = "$prefix:act_splash:$userId"
        cache.putString(key, ActOperationModelJsonAdapter(cache.client.moshi()).toJson(model))
        cache.putLong("$prefix:$key:time", System.currentTimeMillis())
    }

    override fun clearSplashAct() {
        val cache = provider.cache
        val userId = provider.currentUserId
        val prefix = cache.keyPrefix()
        // Removal happens only when the stored value is non-blank. The time entry written by
        // saveSplashAct is left in place.
        if (cache.getString("$prefix:act_splash:$userId", "").isNotBlank()) {
            MMKV.defaultMMKV().remove("$prefix:act_splash:$userId")
        }
    }

    /**
     * Splits each '|'-joined rect back into floats, so "0.5|1.0" gives [0.5f, 1.0f], and narrows
     * the Long id with toInt.
     */
    private fun PopupActEntity.intoModel() = PopupAct(
        id.toInt(), title, desc, image, url, startTime, endTime, popPosition,
        icon, cancelRect.split("|").map { it.toFloat() }.toFloatArray(),
        confirmRect.split("|").map { it.toFloat() }.toFloatArray(), displayTime
    )

    /**
     * The returned list is mapped from the response itself, not read back from the table.
     */
    fun fetchPopupActs(): Single<List<PopupAct>> {
        return provider.remoteProvider.api.getPopupActList()
            .doOnSuccess {
                val localProvider = provider.localProvider
                val entities = it.list.map { model ->
                    PopupActEntity(
                        model.id.toLong(),
                        model.popPosition,
                        model.title,
                        model.desc,
                        model.image,
                        model.url,
                        model.startTime,
                        model.endTime,
                        model.icon,
                        model.cancelRectF.joinToString("|"),
                        model.confirmRectF.joinToString("|"),
                        model.displayTime
                    )
                }
                // Clearing first drops acts that are missing from the new response, so the table
                // ends up equal to the latest list.
                localProvider.dbHolder.database.popupActDao().clearAll()
                localProvider.dbHolder.database.popupActDao().insertAll(entities)
            }.map {
                it.list.map { model ->
                    PopupAct(
                        model.id,
                        model.title,
                        model.desc,
                        model.image,
                        model.url,
                        model.startTime,
                        model.endTime,
                        model.popPosition,
                        model.icon,
                        model.cancelRectF,
                        model.confirmRectF,
                        model.displayTime,
                    )
                }
            }
    }

    /**
     * Does the reverse of intoModel: rects are joined with '|', so [0.5f, 1.0f] gives "0.5|1.0",
     * and the Int id is widened to Long.
     */
    private fun PopupAct.intoEntity() = PopupActEntity(
        id.toLong(), popPosition, title, desc, image, url, startTime, endTime, icon,
        cancelRectF.joinToString("|"), confirmRectF.joinToString("|"), displayTime
    )
}
