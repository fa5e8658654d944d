/*
 * Declares Retrofit GET endpoints as RxJava Singles: reporting a finished ad by id and version for
 * a reward, and fetching ad configs for a book or a guest.
 */
package app.ads.api

import group.deny.ad.core.network.AdsRewardModel as AdRewardModel
import group.deny.ad.core.network.AdsConfigsModel
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import io.reactivex.Single as s_2

interface AdsApi {

    @f_2("v1/ads.finish_new")
    fun finishAd(@t_2("id") aid: Int, @t_2("version_id") vid: Int): s_2<AdRewardModel>

    @f_2("v1/ads.list_new")
    fun fetchUserAdsConfig(@t_2("book_id") bid: Int): s_2<AdsConfigsModel>

    @f_2("v1/ads.unlogin_list_new")
    fun fetchGuestAdsConfig(): s_2<AdsConfigsModel>
}
