package app.data.api

import app.model.NewGenreList
import app.model.Recommend
import app.model.StoreRecommend
import io.reactivex.Flowable
import io.reactivex.Single

interface CouponApi {
    fun getCouponInfo(uid: String, profileUserId: Int?): Single<StoreRecommend>
    fun observeCoupons(userId: Int?): Flowable<NewGenreList>
    fun useCoupon( couponId: Int, source: Int?): Single<Recommend>
    /**
     * Returns Single<*>, so without a cast only success or error is usable.
     */
    fun getCouponUsage(
        channelId: Int,
        adId: Int,
        sId: Int?,
        cId: Int?
    ): Single<*>

    /**
     * bookId and page default to null when omitted.
     */
    fun getCouponPage(promotionCode: String, bookId: Int? = null, page: Int? = null): Single<Recommend>
    fun observeCouponPage(refCode: String, page: Int? = null, wc: Int? = null): Flowable<Recommend>
}
