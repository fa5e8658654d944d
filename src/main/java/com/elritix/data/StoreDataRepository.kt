/*
 * Serves store data from the remote API and the local cache behind the `RewardApi` interface.
 * Single-shot requests go through `singleErrorResolver` and are then mapped to app models. The two
 * recommend streams are built with `Flowable.create` from source classes, run on the IO scheduler,
 * and reshuffle "tj" books on each emission. The channel list is read from the cache unless a
 * refresh is asked for or nothing usable is cached, and it writes fresh results back before
 * mapping them.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.toBook
import mapper.toDiscoverChannelList
import mapper.toStoreRecommend
import mapper.toSubRecommend
import app.model.Book
import app.model.DiscoverChannelList
import app.model.StoreRecommend
import app.model.SubRecommend
import app.model.UpdateBookList
import app.data.api.RewardApi
import java.util.concurrent.TimeUnit

class StoreDataRepository(
    @JvmField val dataSource: DataProviders
) : RewardApi {

    /**
     * Five minutes in milliseconds, that is 300000.
     */
    @JvmField
    val cacheExpiry = TimeUnit.MINUTES.toMillis(5)

    /**
     * Zero milliseconds.
     */
    @JvmField
    val refreshInterval = TimeUnit.SECONDS.toMillis(0)

    /**
     * The `RewardApi` overrides pass their arguments by position to the `get*` methods below, so a
     * parameter takes the name the callee gives it.
     */
    override fun observeExclusiveRecommend(channelId: String, section: Int?, refresh: Boolean) = getExclusiveRecommend(channelId, section, refresh)
    override fun fetchChannelRecommend(channelId: String, section: Int?) = getChannelRecommend(channelId, section)
    override fun fetchGuessYouLike(page: Int, section: Int?, pageSize: Int?, channelId: String) = getStoreMoreRecommend(page, section, pageSize, channelId)
    override fun observeStoreRecommend(section: Int?, refresh: Boolean, type: Int) =
        getNewTypeStoreRecommend(section, refresh, type)
    override fun fetchDiscountList(id: Int, nextId: Int) = getDiscountList(id, nextId)
    override fun fetchSubRecommend(id: Int, section: Int?) = getSubRecommend(id, section)
    override fun fetchUpdateBooks(page: Int, channelId: String, section: Int?, pageSize: Int?) =
        getChannelMoreRecommend(page, channelId, section, pageSize)

    fun getChannelMoreRecommend(
        page: Int,
        channelId: String,
        userId: Int?,
        pageSize: Int?
    ): Single<UpdateBookList> {
        // A null `userId` falls back to the cached user id, and a null `pageSize` defaults to 12.
        return dataSource.remoteProvider.api.getUpdateBooks(
            userId ?: dataSource.cache.getUserId(),
            page,
            pageSize ?: 12,
            channelId
        )
            .compose(singleErrorResolver())
            .map {
                UpdateBookList(
                    title = it.title,
                    list = it.list.map { bookModel -> bookModel.toBook() }
                )
            }
    }

    fun getSubRecommend(section: Int, userId: Int?): Single<SubRecommend> {
        return dataSource.remoteProvider.api.getRecommendLists(
            section,
            userId ?: dataSource.cache.getUserId()
        )
            .compose(singleErrorResolver())
            .map(SubRecommendModel::toSubRecommend)
    }


    fun getExclusiveRecommend(
        channelId: String,
        userId: Int?,
        refresh: Boolean
    ): Flowable<List<StoreRecommend>> {
        // `BUFFER` keeps every emitted list until downstream can take it, and `subscribeOn` moves
        // the source's work, including cache writes, onto the IO scheduler.
        return Flowable.create(
            ExclusiveRecommendSource(userId, this, channelId, refresh),
            BackpressureStrategy.BUFFER
        )
            .subscribeOn(Schedulers.io())
            .map {
                // Recommends whose `showType` is "tj" are copied with their books shuffled, so
                // each emission can give a new order; all other recommends pass through unchanged.
                it.map { recommend ->
                    (if (recommend.showType == "tj") {
                        recommend.copy(
                            books = recommend.books.shuffled()
                        )
                    } else {
                        recommend
                    }).toStoreRecommend()
                }
            }
    }

    fun getChannelRecommend(
        channelId: String,
        userId: Int?
    ): Single<SubRecommend> {
        return dataSource.remoteProvider.api.getSubCategory(
            channelId,
            userId ?: dataSource.cache.getUserId()
        )
            .compose(singleErrorResolver())
            .map(SubRecommendModel::toSubRecommend)
    }

    fun getStoreMoreRecommend(
        page: Int,
        userId: Int?,
        pageSize: Int?,
        channelId: String
    ): Single<List<Book>> {
        return dataSource.remoteProvider.api.getGuessYouLike(
            userId ?: dataSource.cache.getUserId(),
            page,
            pageSize ?: 12,
            channelId
        )
            .compose(singleErrorResolver())
            .map { list ->
                list.map { bookModel -> bookModel.toBook() }
            }
    }

    /**
     * Builds the same stream as `getExclusiveRecommend`, but from `NewTypeRecommendSource` with
     * `section` in place of a channel id.
     */
    fun getNewTypeStoreRecommend(
        userId: Int?,
        refresh: Boolean,
        section: Int
    ): Flowable<List<StoreRecommend>> {
        return Flowable.create(
            NewTypeRecommendSource(userId, this, refresh, section),
            BackpressureStrategy.BUFFER
        )
            .subscribeOn(Schedulers.io())
            .map {
                it.map { recommend ->
                    (if (recommend.showType == "tj") {
                        recommend.copy(
                            books = recommend.books.shuffled()
                        )
                    } else {
                        recommend
                    }).toStoreRecommend()
                }
            }
    }

    fun getDiscountList(
        section: Int,
        page: Int
    ): Single<StoreRecommend> {
        // Requests a fixed page size of 10, with `page` as the last argument.
        return dataSource.remoteProvider.api.getStoreRecommendPromotionList(
            section,
            10,
            page
        )
            .compose(singleErrorResolver())
            .map(StoreRecommendModel::toStoreRecommend)
    }

    fun getChannelList(
        refresh: Boolean
    ): Single<DiscoverChannelList> {
        // The cached user id is used as the request argument, and it is also part of the cache
        // key.
        val section = dataSource.cache.getUserId()
        val cacheKey =
            "discover_channel_list$section${dataSource.cache.getKeyPrefix()}"

        // A blank cached string is treated as missing; if `fromJson` returns null, `cache` is also
        // null.
        val cache = dataSource.cache.getString(cacheKey, "")
            .takeIf { it.isNotBlank() }
            ?.let {
                DiscoverChannelListModelJsonAdapter(dataSource.cache.client.serializer)
                    .fromJson(it)
            }
        // The network is used when a refresh is asked for or nothing usable is cached; no age
        // check is applied to the cached value here.
        return if (refresh || cache == null) {
            dataSource.remoteProvider.api.getIndexChannelList(section)
                .compose(singleErrorResolver()).doOnSuccess {
                    // The raw model is saved before mapping, so the next non-refresh call is
                    // answered from the cache.
                    dataSource.cache
                        .putString(
                            cacheKey,
                            DiscoverChannelListModelJsonAdapter(dataSource.cache.client.serializer)
                                .toJson(it)
                        )
                }
                .map(DiscoverChannelListModel::toDiscoverChannelList)
        } else {
            Single.just(cache.toDiscoverChannelList())
        }
    }

}
