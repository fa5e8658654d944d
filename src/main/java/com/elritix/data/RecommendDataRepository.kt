package com.elritix.data

import app.data.api.CouponApi
import app.model.EndPageBook
import app.model.EndPageChapterContent
import app.model.NewGenreList
import app.model.Recommend
import app.model.StoreRecommend
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.RecommendModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.toImage
import mapper.toNewGenreList
import mapper.toRecommend
import mapper.toStoreRecommend
import java.util.concurrent.TimeUnit

/**
 * Recommendation lists: the books a page recommends (cached per page, section and user), the
 * books of a book's hot list, more books of a store section and the genre groups. The names
 * CouponApi gives them are the ones the screens call.
 */
class RecommendDataRepository(@JvmField val sources: CoreStore) : CouponApi {

    @JvmField
    val cacheDurationMillis = TimeUnit.MINUTES.toMillis(30)

    /** More books of a store section (v1/recommend.get_more). */
    override fun getRecommendMore(recommendId: String, section: Int?): Single<StoreRecommend> =
        sources.remoteProvider.api.getRecommendMore(recommendId, section ?: sources.cache.getSection())
            .compose(singleErrorResolver())
            .map { it.toStoreRecommend() }

    /** The genre groups of a section (v1/recommend.tag_group_list). */
    override fun getGenreList(section: Int?): Flowable<NewGenreList> =
        sources.remoteProvider.api.getNewGenreList(section ?: sources.cache.getSection())
            .compose(singleErrorResolver())
            .map { it.toNewGenreList() }
            .toFlowable()

    /** The books readers of a book also read (v1/book.hot_list). */
    override fun getBookHotList(bookId: Int, limit: Int?): Single<Recommend> =
        sources.remoteProvider.api.getBookHotList(bookId, limit)
            .compose(singleErrorResolver())
            .map { it.toRecommend() }

    /**
     * The end page's recommended book at an offset (v1/recommend.get_with_content): book, offset,
     * limit and how many of its opening chapters come with it (FetchEndPageBooks reads an
     * EndPageBook).
     */
    override fun getEndPageBook(bookId: Int, offset: Int, limit: Int?, chapterLimit: Int?): Single<*> =
        sources.remoteProvider.api.getEndPageBook("end_page", bookId, offset, limit, chapterLimit)
            .compose(singleErrorResolver())
            .map { it.toEndPageBook() }

    private fun EndPageBookModel.toEndPageBook() = EndPageBook(
        bookId, wordCount, label, status, subclassId, authorName, shortIntro, sectionId, lastChapterId,
        lastChapterTitle, name, bookAddonIcon, intro, subclassName, readNumber, cover?.toImage(), totalRows,
        posId, continueChapterId, badgeText, recommendText, chapters.map { EndPageChapterContent(it.chapterId, it.title, it.content) },
        score, totalPv
    )

    /** The books a page recommends, from the server (v1/recommend.get). */
    override fun getRecommend(appPage: String, section: Int?, num: Int?): Single<Recommend> =
        sources.remoteProvider.api.getRecommend(appPage, section ?: sources.cache.getSection(), num)
            .compose(singleErrorResolver())
            .map { it.toRecommend() }

    override fun observeRecommend(appPage: String, section: Int?, num: Int?): Flowable<Recommend> =
        getRecommendWithCache(appPage, section, num)

    /** Loads the new user's library picks (app page "init_bookshelf") into the cache. */
    fun initBookLibrary(): Completable = getRecommendWithCache("init_bookshelf", null, null).ignoreElements()

    /** The cached page first, then the server's when the cache is older than half an hour. */
    fun getRecommendWithCache(appPage: String, section: Int?, num: Int?): Flowable<Recommend> =
        Flowable.create(RecommendWithCacheSource(section, this, appPage, num), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map(RecommendModel::toRecommend)
}
