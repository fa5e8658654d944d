/*
 * Declares the Retrofit GET calls for reader-gift ads; each returns a Single that emits the parsed
 * model.
 */
package remote

import com.elritix.data.readergift.network.model.ReaderGiftAdRewardModel
import com.elritix.data.readergift.network.model.ReaderGiftAdsConfigsModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The reader-gift ad calls of ReaderGiftDataRepository. */
internal interface ReaderGiftApi {
    /**
     * Asks for the reward that watching ad adsId earns the user in bookId.
     */
    @GET("v1/readergift.ad_reward")
    fun getBookRewardByAd(
        @Query("user_id") userId: Int,
        @Query("book_id") bookId: Int,
        @Query("ads_id") adsId: Int
    ): Single<ReaderGiftAdRewardModel>

    /**
     * Fetches the ad configurations for this user.
     */
    @GET("v1/readergift.ads_config")
    fun getAdsConfig(@Query("user_id") userId: Int): Single<ReaderGiftAdsConfigsModel>
}
