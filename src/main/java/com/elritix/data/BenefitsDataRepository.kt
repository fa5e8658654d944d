/*
 * Turns the remote welfare, sign-in, task and popup endpoints into app model types, and serves
 * HomeApi by forwarding each override to a public method. Most calls are one-shot Singles that
 * pass through singleErrorResolver and then map the network model. Calls that grant rewards or
 * check in also refresh the balance on success. requestActOperation works differently: it reads a
 * cached list kept per user and position, starts a background refresh once that copy is older than
 * cacheDuration, and returns the cached entries that are live at the current time.
 */
package com.elritix.data

import app.model.ActAllList
import app.model.ActOperationList
import app.model.Benefits
import app.model.DialogRecommend
import app.model.Message as Message2
import app.model.PointWall
import app.model.PointWallList
import app.model.Position
import app.model.ReaderWelfareCenter
import app.model.WelfareSign
import app.model.WelfareSignItem
import com.facebook.internal.f_2
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.request.WelfareReceiveModel
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import mapper.map
import app.data.api.HomeApi

class BenefitsDataRepository(
    val component: CoreStore
) : HomeApi {

    /**
     * This is the longest time a cached popup list is used before a background refresh starts: 30
     * minutes, which is 1,800,000 ms.
     */
    val cacheDuration = TimeUnit.MINUTES.toMillis(30)

    /**
     * Each override only forwards to a public method, so either name can be called; postCheckIn
     * passes section through as checkIn's bookId.
     */
    override fun getActAllList(nextId: String) = requestActOperationAll(nextId)
    override fun getSignList() = listSign()
    override fun observeActOperations(popPosition: Int) = requestActOperation(popPosition)
    override fun receiveBenefit(id: Int) = requestBenefits(id)
    override fun receiveBenefits(ids: List<Int>) = requestBenefits(ids)
    override fun finishTask(id: Int) = finishBenefits(id)
    override fun postCheckIn(section: Int?) = checkIn(section)
    override fun getDailyBenefits() = listBenefitsNew()

    fun listSign(): Single<WelfareSign> {
        return component.remoteProvider.api.getContinuedSignList()
            .compose(singleErrorResolver())
            .map { model ->
                WelfareSign(
                    model.welfareSignList.map { item ->
                        WelfareSignItem(
                            item.signedDay,
                            item.premium,
                            item.finalPremium,
                            item.status,
                            item.iconUrl,
                            item.isActivity,
                            item.date
                        )
                    },
                    model.bgCover,
                    model.todayPremium,
                    model.tomorrowPremium,
                    model.todayDate
                )
            }
    }

    fun requestActOperationAll(nextId: String): Single<ActAllList> {
        // Asks for pages of 10 items; the nextId from the previous ActAllList is passed back to
        // fetch the page that follows.
        return component.remoteProvider.api.getChargeTaskList(nextId, 10)
            .compose(singleErrorResolver())
            .map { model ->
                ActAllList(
                    model.list.map { it.map() },
                    model.nextId
                )
            }
    }

    fun requestActOperation(popPosition: Int): Flowable<ActOperationList> {
        // The key includes popPosition, and the refresh below invalidates that exact key, so a
        // refresh for one position does not touch the key of another.
        return RxStore.createFlowable("act_operation:$popPosition") {
            val cache = component.cache
            val userId = component.currentUserId
            val prefix = cache.keyPrefix()

            // The key holds prefix, userId and popPosition. For user id 120 and popPosition 3 it
            // ends in "120-3:act_operation", so each user id has its own entry.
            val model = cache.getString(prefix + ":" + userId + "-" + popPosition + ":act_operation", "")
            // A missing or blank entry counts as age 0, so 0 + cacheDuration is below the current
            // time and a refresh always starts. A stored string that parses to null falls back to
            // an empty model.
            val cachePair = if (model.isBlank()) {
                0L to ActOperationListModel()
            } else {
                cache.getLong(prefix + ":" + userId + "-" + popPosition + ":act_operation_time", 0L) to
                        (ActOperationListModelJsonAdapter(cache.client.moshi()).fromJson(model)
                            ?: ActOperationListModel())
            }

            // Refresh the cached list in the background once it is older than cacheDuration.
            if (cachePair.first + cacheDuration < System.currentTimeMillis()) {
                // The cached copy is returned below without waiting for this request; the fresh
                // response reaches callers only through the invalidate call that follows storing
                // it.
                component.remoteProvider.api.getActPopup(popPosition)
                    .doOnSuccess { item ->
                        val itemCache = component.cache
                        val now = System.currentTimeMillis()
                        // User id and prefix are read again when the response arrives, so the
                        // result is stored under the values current then.
                        val userId1 = component.currentUserId
                        val prefix1 = itemCache.keyPrefix()
                        val json = ActOperationListModelJsonAdapter(itemCache.client.moshi())
                            .toJson(item)
                        itemCache.putLong(
                            prefix1 + ":" + userId1 + "-" + popPosition + ":act_operation_time",
                            now
                        )
                        itemCache.putString(
                            prefix1 + ":" + userId1 + "-" + popPosition + ":act_operation",
                            json
                        )
                        // Uses the same key as createFlowable above, so the stream for this
                        // popPosition is told its data changed after both values are written.
                        RxStore.invalidate("act_operation:$popPosition")
                    }
                    .subscribe()
            }

            val cacheData = cachePair.second

            // startTime and endTime are in seconds and are scaled to milliseconds. An entry with
            // startTime 100 and endTime 200 is kept only while the current time is strictly
            // between 100,000 and 200,000 ms.
            val cacheResult = cacheData.list.filter {
                it.startTime * 1000L < System.currentTimeMillis() &&
                        it.endTime * 1000L > System.currentTimeMillis()
            }

            // total is copied from the cached model unchanged, so it can count entries that the
            // time filter removed.
            cacheData.copy(
                cacheResult,
                cacheData.total
            ).map()
        } as Flowable<ActOperationList>
    }

    /**
     * Sends the single id as a one-element array. The balance is refreshed on every successful
     * response, before singleErrorResolver is applied.
     */
    fun requestBenefits(length: Int): Single<Message2> {
        return component.remoteProvider.api.postWelfareReceive(
            WelfareReceiveModel(
                intArrayOf(length)
            )
        )
            .doOnSuccess {
                component.refreshBalance()
            }
            .compose(singleErrorResolver())
            .map { f_2.u(it) }
    }

    /**
     * Works like the single-id form but sends all ids in one request; an empty list sends an empty
     * array.
     */
    fun requestBenefits(ids: List<Int>): Single<Message2> {
        return component.remoteProvider.api.postWelfareReceive(
            WelfareReceiveModel(
                ids.toIntArray()
            )
        )
            .doOnSuccess {
                component.refreshBalance()
            }
            .compose(singleErrorResolver())
            .map { f_2.u(it) }
    }

    fun finishBenefits(length: Int): Single<Message2> {
        // Here map comes before singleErrorResolver, so the resolver also sees any failure thrown
        // while mapping; no balance refresh follows this call.
        return component.remoteProvider.api.postReadingTaskFinish(
            length
        )
            .map { f_2.u(it) }
            .compose(singleErrorResolver())
    }

    fun checkIn(bookId: Int?): Single<DialogRecommend> {
        // A null bookId falls back to the id stored in the cache. On success the balance is
        // refreshed first, and then the local provider is told of the check-in.
        return component.remoteProvider.api.getContinuedSignList2(
            bookId ?: component.cache.getCheckInId(),
            0
        )
            .doOnSuccess {
                component.refreshBalance()
                component.localProvider.onCheckedIn()
            }
            .compose(singleErrorResolver())
            .map { it.map() }
    }

    fun listBenefitsNew(): Single<Benefits> {
        return component.remoteProvider.api.getDailyWelfare()
            .compose(singleErrorResolver())
            .map { it.map() }
    }

    fun getPointWallList(): Single<PointWallList> {
        return component.remoteProvider.api.getPointWallList()
            .compose(singleErrorResolver())
            .map {
                // Rebuilds the two-level structure, so each position keeps its own PointWall list
                // in the order it was received.
                PointWallList(
                    it.positionList.map { item ->
                        Position(item.list.map { subItem ->
                            PointWall(
                                subItem.desc,
                                subItem.imgUrl,
                                subItem.pointsAdsId,
                                subItem.pointsType,
                                subItem.title
                            )
                        },
                            item.position
                        )
                    }
                )
            }
    }

    fun getReaderRewardSwitch(): Single<ReaderWelfareCenter> {
        return component.remoteProvider.api.getSystemSwitch()
            .compose(singleErrorResolver())
            .map {
                ReaderWelfareCenter(
                    it.welfareCenter.map(),
                    it.similarBookPupop.map(),
                    it.adsTipsPopup.map(),
                )
            }
    }

    fun requestSplashActOperation(): Single<*> {
        // Fetches popup position 17 directly, with no cache and no time filter, unlike
        // requestActOperation.
        return component.remoteProvider.api.getActPopup(17)
            .compose(singleErrorResolver())
            .map { it.map() }
    }
}
