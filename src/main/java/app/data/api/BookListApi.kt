package app.data.api

import app.model.BatchSubscribeDetail
import app.model.CostBook
import app.model.CostDetail
import app.model.PremiumDetail
import app.model.PurchaseDetail
import io.reactivex.Single

/**
 * Each call returns a Single, so it emits one list or one error; subscribe again to fetch again.
 */
interface BookListApi {
    fun getRankList(genre: Int): Single<List<PurchaseDetail>>
    fun getRankListByPeriod(genre: Int, period: Int): Single<List<CostDetail>>
    fun getCategoryList(type: Int): Single<List<CostBook>>
    fun getPagedList(genre: Int, year: Int, gender: Int): Single<List<BatchSubscribeDetail>>
    fun getBannerList(id: Int): Single<List<PremiumDetail>>
}
