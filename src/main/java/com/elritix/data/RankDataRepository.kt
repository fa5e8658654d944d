/*
 * Serves ranking tabs and ranked book pages from a data source that combines a string cache and a
 * remote API. A tab list is read from the cache as JSON and emitted at once if it is non-empty. It
 * is then refreshed over the network unless the cached copy is under six hours old, and a
 * successful refresh rewrites the JSON and its timestamp before being emitted. Book pages always
 * come from the network, and both paths pass through singleErrorResolver before mapping.
 */
package com.elritix.data

import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.toRankBook
import app.data.api.WalletApi
import app.model.RankingBookList
import app.model.RankingTabList
import util.isValidTimestamp
import java.util.concurrent.TimeUnit

class RankDataRepository(val dataSource: CoreStore) : WalletApi {

    /**
     * Six hours in milliseconds, which is 21,600,000; a tab list saved at time T counts as fresh
     * until T plus this value.
     */
    val cacheDuration = TimeUnit.HOURS.toMillis(6L)

    override fun observeRankingTabs(section: Int?) = listRankingTabWithCache(section)

    /**
     * Forwards rankTypeId as the data type and limit as the page size.
     */
    override fun fetchRankingBooks(rankTypeId: Int?, rankId: String, section: Int?, page: Int, limit: Int) =
        listRankingBook(rankTypeId, rankId, section, page, limit)

    /**
     * Can emit up to two lists, the cached one first and then the network result, and emits an
     * error only when no cached list existed.
     */
    fun listRankingTabWithCache(sect: Int?): Flowable<RankingTabList> {
        return Flowable.create<RankingTabListModel>({ emitter ->
            val currentSect = sect ?: dataSource.cache.getUserId()
            val cache = dataSource.cache
            val prefix = cache.keyPrefix
            val key = "$prefix:rank_tab:$currentSect"
            val json = cache.getString(key, "")
            // An empty cache yields time 0 and an empty model, which forces the network request
            // below.
            val (time, rankTabList) = if (json.isBlank()) {
                Pair(0L, RankingTabListModel())
            } else {
                // The timestamp key embeds the full tab key, so the prefix appears twice; the
                // write after a refresh builds it the same way and must stay in step.
                val savedTime = cache.getLong("$prefix:$key:time", 0L)
                val model = RankingTabListModelJsonAdapter(cache.client.getMoshi()).fromJson(json)
                Pair(savedTime, model ?: RankingTabListModel())
            }
            if (rankTabList.list.isNotEmpty()) {
                emitter.onNext(rankTabList)
            }
            // A fresh, non-empty cache makes the network refresh unnecessary
            if (isValidTimestamp(time) &&
                time + cacheDuration >= System.currentTimeMillis() &&
                !rankTabList.list.isNullOrEmpty()
            ) {
                // Example: saved at T and read at T plus five hours, which is within 21,600,000
                // ms, so no request is made.
                emitter.onComplete()
                return@create
            }
            // This subscription is started here and not returned, so its outcome reaches
            // subscribers only through the emitter.
            dataSource.remoteProvider.api.getBookRankList(currentSect)
                .compose(singleErrorResolver())
                .doOnSuccess {
                    val tabCache = dataSource.cache
                    val tabPrefix = tabCache.keyPrefix
                    val tabKey = "$tabPrefix:rank_tab:$currentSect"
                    tabCache.putString(
                        tabKey,
                        RankingTabListModelJsonAdapter(tabCache.client.getMoshi()).toJson(it)
                    )
                    tabCache.putLong("$tabPrefix:$tabKey:time", System.currentTimeMillis())
                    emitter.onNext(it)
                    emitter.onComplete()
                }
                .doOnError { e ->
                    if (rankTabList.list.isNullOrEmpty()) {
                        emitter.onError(e)
                    } else {
                        // The cached list was already emitted, so the stream completes and the
                        // error is dropped.
                        emitter.onComplete()
                    }
                }
                .ignoreElement()
                .onErrorComplete()
                .subscribe()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map {
                RankingTabList(it.list.map { tab ->
                    RankingTab(
                        iconUrl = tab.iconUrl,
                        iconUrlActive = tab.iconUrlActive,
                        rankingSelectList = tab.list.map { select ->
                            RankingSelect(
                                dataType = select.dataType,
                                rankId = select.rankId,
                                rankTitle = select.rankTitle
                            )
                        },
                        rankTypeId = tab.rankTypeId,
                        rankTypeTitle = tab.rankTypeTitle
                    )
                })
            }
    }

    fun listRankingBook(
        dataType: Int?,
        rankId: String,
        sect: Int?,
        page: Int,
        perPage: Int
    ): Single<RankingBookList> {
        // The API takes the page size before the page number, the reverse of this method's
        // parameter order.
        return dataSource.remoteProvider.api.getBookRankNewList(
            dataType,
            rankId,
            sect ?: dataSource.cache.getUserId(),
            perPage,
            page
        )
            .compose(singleErrorResolver())
            .map {
                RankingBookList(
                    list = it.list.map(RankBookModel::toRankBook),
                    title = it.rankTypeTitle
                )
            }
    }
}
