/*
 * Fetches popup action details from a remote API and keeps per-dialog show times in a local
 * database, serving both through PopupApi. The dataSource's d supplies the ApiClient for the
 * remote calls, and its e holds the local store. Network responses pass through
 * singleErrorResolver before each action detail is converted with x0_2.G. Show times are stored as
 * epoch seconds. Observing a dialog's time first writes 0 for it, recordShow stores the current
 * time, and clearPageShowTimes deletes every entry or those older than 30 days.
 */
package com.elritix.data.useraction

import androidx.appcompat.app.o_2
import androidx.appcompat.widget.f_2
import api.UserActionApi
import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.network.ApiClient
import com.elritix.data.singleErrorResolver
import app.popup.model.UserActionDialogData
import app.popup.model.UserActionDialogTime
import app.popup.model.UserActionPop
import app.popup.model.UserActionPopActionDetail
import io.reactivex.internal.operators.flowable.FlowableMap
import local.DatabaseHolder
import remote.ActivityCenterViewModel
import app.popup.api.PopupApi
import io.reactivex.Flowable as e_2
import io.reactivex.Single as s_2

class UserActionDialogDataRepository(
    private val dataSource: f_2
) : PopupApi {
    override fun fetchPopups(position: String): s_2<Map<String, UserActionPopActionDetail>> = getUserActionDialogPageData(position)

    override fun observeDialogTime(eventId: Int): e_2<UserActionDialogTime> = getUserActionDialogPageShowTime(eventId)

    /**
     * A new UserActionApi is created from the client on each call. The map keeps every key and
     * converts only the values.
     */
    fun getUserActionDialogPageData(popPosition: String): s_2<Map<String, UserActionPopActionDetail>> {
        return ((dataSource.d as ActivityCenterViewModel).apiClient as ApiClient)
            .create(UserActionApi::class.java)
            .fetchPopups(popPosition)
            .compose(singleErrorResolver())
            .map { map ->
                map.mapValues { (_, detailModel) -> x0_2.G(detailModel) }.toMap()
            }
    }

    fun getUserActionDialogPageShowTime(id: Int): e_2<UserActionDialogTime> {
        val showTimes = ((dataSource.e as o_2).a as DatabaseHolder).database.getUserActionDao().observePageShowTime(id)
        // Writes a show time of 0 for this dialog as soon as the stream is subscribed
        val onSubscribe = showTimes.doOnSubscribe {
            dataSource.e.a(id, 0)
        }
        // Each row becomes a UserActionDialogTime. Because subscribeOn comes after doOnSubscribe,
        // the initial write and the DAO query both run on the io scheduler, not the caller's
        // thread.
        return FlowableMap(onSubscribe) { UserActionDialogTime(it.id, it.showTime) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun recordShow(id: Int) {
        // Milliseconds are cut to whole seconds and stored as an Int. For example,
        // 1,700,000,000,123 ms becomes 1,700,000,000.
        val showTime = (System.currentTimeMillis() / 1000).toInt()
        (dataSource.e as o_2).a(id, showTime)
    }

    fun clearPageShowTimes(all: Boolean) {
        val store = dataSource.e as o_2
        if (all) {
            (store.a as DatabaseHolder).database.getUserActionDao().clearAll()
        } else {
            // The cutoff is the current time in seconds minus 2,592,000 (30 days). For example, a
            // current time of 3,000,000 gives 408,000, which is passed to removeDialogTime.
            val time = ((System.currentTimeMillis() / 1000) - 3600 * 24 * 30).toInt()
            (store.a as DatabaseHolder).database.getUserActionDao().removeDialogTime(time)
        }
    }

    fun getUserActionDialogData(): s_2<UserActionDialogData> {
        return ((dataSource.d as ActivityCenterViewModel).apiClient as ApiClient)
            .create(UserActionApi::class.java)
            .getUserActionDialogData()
            .compose(singleErrorResolver())
            .map {
                // expireTime is copied as is. Each pop keeps its runtime, and its actions are
                // converted one by one with x0_2.G under their original keys.
                UserActionDialogData(
                    it.expireTime,
                    it.pops.mapValues { e ->
                        UserActionPop(e.value.runtime, e.value.actions.mapValues { h -> x0_2.G(h.value) }.toMap())
                    }.toMap()
                )
            }
    }
}
