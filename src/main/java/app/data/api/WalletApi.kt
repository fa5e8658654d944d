package app.data.api

import app.model.RankingBookList
import app.model.RankingTabList
import io.reactivex.Flowable
import io.reactivex.Single

interface WalletApi {
    /**
     * rankTypeId and section may be null; page and limit are required.
     */
    fun fetchRankingBooks(
        rankTypeId: Int?,
        rankId:String,
        section: Int?,
        page: Int,
        limit: Int
    ): Single<RankingBookList>

    fun observeRankingTabs(section: Int?): Flowable<RankingTabList>
}
