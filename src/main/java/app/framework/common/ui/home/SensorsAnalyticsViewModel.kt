/*
 * Sends Sensors exposure events for books, recommendation slots and banners only after an item
 * stays visible for one second, and sends each id at most once. Every kind keeps a set of ids
 * already reported and a map of pending timers by id. Each timer also sits in timerDisposables, so
 * onCleared can stop all of them. Callers pass start = true when an item appears and false when it
 * leaves; a false call within the second cancels the event. The many extra public methods only
 * forward to the three timer methods.
 */
package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import group.deny.app.analytics.SensorsAnalytics

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

import org.json.JSONObject

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * Home 页面缓存数据 ViewModel
 */
class SensorsAnalyticsViewModel : ViewModel() {

    /**
     * 已记录曝光数的书籍 id 缓存
     */
    val shownBookIds = hashSetOf<String>()

    /**
     * 已记录曝光数的推荐 id 缓存
     */
    val shownRecommendIds = hashSetOf<String>()

    /**
     * 已记录曝光数的 banner 缓存
     */
    val shownBannerIds = hashSetOf<String>()

    /**
     * 书籍埋点延时记录计时器
     * key 为 bookId
     */
    private val bookShowTimers = hashMapOf<String, Disposable>()

    /**
     * 推荐位埋点延时记录计时器
     * key 为 recommendId
     */
    private val recommendShowTimers = hashMapOf<String, Disposable>()

    /**
     * banner 延时记录计时器
     * key 为 bannerId
     */
    private val bannerShowTimers = hashMapOf<String, Disposable>()

    /**
     * 管理所有 timer
     */
    private val timerDisposables = CompositeDisposable()

    /**
     * 开始或取消 item 曝光延时记录
     * @param start 是否开始
     * @param page 曝光分类
     */
    @Synchronized
    fun startOrCancelBookShowTimer(
        start: Boolean,
        page: String,
        sensorData: SensorData
    ) {
        // The id is the key both for deduplication and for finding a pending timer to cancel.
        val bookId = sensorData.bookId
        // Once an id is reported, start and cancel calls both return here, so an item is tracked
        // once per ViewModel until onCleared empties the set.
        if (shownBookIds.contains(bookId)) return
        if (start) {
            // A pending timer is kept, not restarted, so repeated start calls while scrolling do
            // not push back the one-second window.
            if (bookShowTimers[bookId] != null) return
            // Observable.timer emits one tick on RxJava's computation scheduler, and
            // ObservableDoOnEach runs the lambda on that tick, off the calling thread.
            val timer = io.reactivex.internal.operators.observable.ObservableDoOnEach(
                Observable.timer(1000L, TimeUnit.MILLISECONDS),
                { _: Long ->
                    with(sensorData) {
                        val properties = JSONObject()
                        // The optional fields are added only when non-null, while page, book_id
                        // and both indexes are always sent.
                        recommendId?.let { properties.put("recommend_id", it) }
                        properties.put("page", page)
                        rankingType?.let { properties.put("ranking_type", it) }
                        properties.put("book_id", bookId)
                        rankId?.let { properties.put("ranking_id", it) }
                        rankingScope?.let { properties.put("ranking_scope", it) }
                        properties.put("index_in_group", indexInGroup)
                        properties.put("index_in_page", indexInPage)
                        // With no SDK instance the event is dropped, yet the id is still marked as
                        // shown below, so it is never retried.
                        SensorsAnalytics.sdkInstance?.track("item_show", properties)
                    }
                    // The callback runs outside the @Synchronized caller, so it takes the same
                    // lock before changing the set and the map.
                    synchronized(this@SensorsAnalyticsViewModel) {
                        shownBookIds.add(bookId)
                        bookShowTimers.remove(bookId)
                    }
                },
                Functions.emptyConsumer(), Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()

            // The timer goes into the per-id map for cancelling and into timerDisposables for
            // disposal in onCleared.
            bookShowTimers[bookId] = timer
            timerDisposables.add(timer)
        } else {
            // CompositeDisposable.remove also disposes the timer. For example, start at 0 ms and
            // cancel at 600 ms send nothing, and a new start at 800 ms fires at 1800 ms.
            bookShowTimers.remove(bookId)?.let { timerDisposables.remove(it) }
        }
    }

    /**
     * 开始或取消 recommend 曝光延时记录
     * @param start 是否开始
     * @param recommendId 推荐 id
     * @param page 曝光分类
     */
    fun startRecommendShowTimer(
        start: Boolean,
        recommendId: String,
        page: String,
        indexInPage: Int
    ) {
        // This uses the same once-per-id rule as the book timer, keyed by recommendId.
        if (shownRecommendIds.contains(recommendId)) return
        if (start) {
            // A second start for a recommendation that is still pending is ignored, so its first
            // one-second window stands.
            if (recommendShowTimers[recommendId] != null) return
            val timer = io.reactivex.internal.operators.observable.ObservableDoOnEach(
                Observable.timer(1000L, TimeUnit.MILLISECONDS),
                { _: Long ->
                    val properties = JSONObject()
                    properties.put("recommend_id", recommendId)
                    properties.put("page", page)
                    properties.put("index_in_page", indexInPage)
                    SensorsAnalytics.sdkInstance?.track("recommend_show", properties)
                    // Marking the id here makes every later start or cancel call for it return
                    // early.
                    shownRecommendIds.add(recommendId)
                    recommendShowTimers.remove(recommendId)
                },
                Functions.emptyConsumer(), Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()

            recommendShowTimers[recommendId] = timer
            timerDisposables.add(timer)
        } else {
            // Leaving view within the second disposes the timer, so recommend_show is not sent.
            recommendShowTimers.remove(recommendId)?.let { timerDisposables.remove(it) }
        }
    }

    /**
     * The banner timer follows the same pattern, keyed by bannerId, and start comes fourth among
     * its parameters.
     */
    fun startBannerShowTimer(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        start: Boolean,
        eventId: String,
        groupId: String
    ) {
        if (shownBannerIds.contains(bannerId)) return
        if (start) {
            if (bannerShowTimers[bannerId] != null) return
            val timer = io.reactivex.internal.operators.observable.ObservableDoOnEach(
                Observable.timer(1000L, TimeUnit.MILLISECONDS),
                { _: Long ->
                    val properties = JSONObject()
                    properties.put("banner_type", bannerType)
                    properties.put("banner_id", bannerId)
                    properties.put("banner_position", bannerPosition)
                    // Every banner_show event carries the same fixed section value, whatever the
                    // banner.
                    properties.put("section", "7")
                    properties.put("event_id", eventId)
                    properties.put("group_id", groupId)
                    SensorsAnalytics.sdkInstance?.track("banner_show", properties)
                    // After it fires, the banner id stays in shownBannerIds, so that banner is not
                    // reported again.
                    shownBannerIds.add(bannerId)
                    bannerShowTimers.remove(bannerId)
                },
                Functions.emptyConsumer(), Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()

            bannerShowTimers[bannerId] = timer
            timerDisposables.add(timer)
        } else {
            // A banner that leaves view before its second passes is cancelled and disposed, so
            // banner_show is not sent.
            bannerShowTimers.remove(bannerId)?.let { timerDisposables.remove(it) }
        }
    }

    // The same timers under the names other screens call them by.
    fun trackBookItemVisible(start: Boolean, page: String, sensorData: SensorData) =
        startOrCancelBookShowTimer(start, page, sensorData)

    /**
     * These forwarders add no logic, so a change to the tracking rules belongs in the three timer
     * methods.
     */
    fun onBookVisibleChanged(start: Boolean, page: String, sensorData: SensorData) =
        startOrCancelBookShowTimer(start, page, sensorData)

    fun startOrCancelRecommendShowTimer(start: Boolean, recommendId: String, page: String, indexInPage: Int) =
        startRecommendShowTimer(start, recommendId, page, indexInPage)

    fun trackBookItemFullVisible(start: Boolean, recommendId: String, page: String, indexInPage: Int) =
        startRecommendShowTimer(start, recommendId, page, indexInPage)

    fun onBookFullVisibleChanged(start: Boolean, recommendId: String, page: String, indexInPage: Int) =
        startRecommendShowTimer(start, recommendId, page, indexInPage)

    fun startOrCancelBannerShowTimer(
        bannerType: String, bannerId: String, bannerPosition: String, start: Boolean, eventId: String, groupId: String
    ) = startBannerShowTimer(bannerType, bannerId, bannerPosition, start, eventId, groupId)

    fun trackBannerVisible(
        bannerType: String, bannerId: String, bannerPosition: String, start: Boolean, eventId: String, groupId: String
    ) = startBannerShowTimer(bannerType, bannerId, bannerPosition, start, eventId, groupId)

    fun onBannerVisibleChanged(
        bannerType: String, bannerId: String, bannerPosition: String, start: Boolean, eventId: String, groupId: String
    ) = startBannerShowTimer(bannerType, bannerId, bannerPosition, start, eventId, groupId)

    fun onBannershow(
        bannerType: String, bannerId: String, bannerPosition: String, start: Boolean, eventId: String, groupId: String
    ) = startBannerShowTimer(bannerType, bannerId, bannerPosition, start, eventId, groupId)

    fun trackOperationShow(
        bannerType: String, bannerId: String, bannerPosition: String, start: Boolean, eventId: String, groupId: String
    ) = startBannerShowTimer(bannerType, bannerId, bannerPosition, start, eventId, groupId)

    /** The factory under its short name. */
    class Factory : ViewModelProvider.Factory by SensorsAnalyticsViewModelFactory()

    class SensorsAnalyticsViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that SensorsAnalyticsViewModel cannot be assigned to is rejected with
            // IllegalArgumentException.
            if (!modelClass.isAssignableFrom(SensorsAnalyticsViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return SensorsAnalyticsViewModel() as T
        }
    }

    override fun onCleared() {
        // Disposing the container stops every pending timer, so no event fires after the ViewModel
        // is cleared.
        timerDisposables.dispose()
        shownBookIds.clear()
        // The book and recommend id sets and timer maps are emptied after the timers are disposed.
        bookShowTimers.clear()
        recommendShowTimers.clear()
        shownRecommendIds.clear()
    }
}
