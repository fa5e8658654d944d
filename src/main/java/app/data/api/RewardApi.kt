package app.data.api

import app.model.Book
import app.model.StoreRecommend
import app.model.SubRecommend
import app.model.UpdateBookList
import io.reactivex.Flowable
import io.reactivex.Single

interface RewardApi {
    fun observeRewardTasks(uid: String, type: Int?, enable: Boolean): Flowable<List<StoreRecommend>>
    fun getTaskReward(taskId: String, taskType: Int?): Single<SubRecommend>
    /**
     * Only channelId is required; fa, os and adId all have defaults.
     */
    fun getAdRecords(channelId: Int, fa: Int? = null, os: Int? = null,adId: String = ""): Single<List<Book>>
    /**
     * Returns a Flowable that may emit several lists; forceRefresh and offset have no defaults.
     */
    fun observeAdRecords(channelId: Int?, forceRefresh: Boolean, offset: Int): Flowable<List<StoreRecommend>>
    fun reportAdView( os: Int, code:Int): Single<*>
    fun getGiftRecord(channelId: Int, recordType: Int?): Single<SubRecommend>
    fun getReadTimeRecord(channelId: Int, audioUrl: String, playCount: Int?, time: Int?): Single<UpdateBookList>
}
