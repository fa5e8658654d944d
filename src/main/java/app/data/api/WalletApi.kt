package app.data.api

import app.model.RankingBookList
import app.model.RankingTabList
import io.reactivex.Flowable
import io.reactivex.Single

interface WalletApi {
    /**
     * channelId and playCount may be null; offset and limit are required.
     */
    fun getRechargeRecords(
        channelId: Int?,
        audioUrl:String,
        playCount: Int?,
        offset: Int,
        limit: Int
    ): Single<RankingBookList>

    fun observeWallet(channelId: Int?): Flowable<RankingTabList>
}
