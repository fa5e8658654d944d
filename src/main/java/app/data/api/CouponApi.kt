/*
 * Declares recommendation and listing reads. A Single gives one result, while getGenreList and
 * observeRecommend return Flowables that may emit repeatedly.
 */
package app.data.api

import app.model.NewGenreList
import app.model.Recommend
import app.model.StoreRecommend
import io.reactivex.Flowable
import io.reactivex.Single

interface CouponApi {
    fun getRecommendMore(recommendId: String, section: Int?): Single<StoreRecommend>
    fun getGenreList(section: Int?): Flowable<NewGenreList>
    fun getBookHotList( bookId: Int, limit: Int?): Single<Recommend>
    /**
     * The result is Single<*>, so callers must cast the emitted value.
     */
    fun getEndPageBook(
        bookId: Int,
        offset: Int,
        limit: Int?,
        chapterLimit: Int?
    ): Single<*>

    /**
     * section and num default to null when omitted.
     */
    fun getRecommend(appPage: String, section: Int? = null, num: Int? = null): Single<Recommend>
    /**
     * Takes the same parameters and defaults as getRecommend but returns a Flowable, so it may
     * emit more than one Recommend.
     */
    fun observeRecommend(appPage: String, section: Int? = null, num: Int? = null): Flowable<Recommend>
}
