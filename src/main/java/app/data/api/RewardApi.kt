package app.data.api

import app.model.Book
import app.model.StoreRecommend
import app.model.SubRecommend
import app.model.UpdateBookList
import io.reactivex.Flowable
import io.reactivex.Single

interface RewardApi {
    fun observeExclusiveRecommend(channelId: String, section: Int?, refresh: Boolean): Flowable<List<StoreRecommend>>
    fun fetchChannelRecommend(channelId: String, section: Int?): Single<SubRecommend>
    /**
     * Only page is required; section, pageSize and channelId all have defaults.
     */
    fun fetchGuessYouLike(page: Int, section: Int? = null, pageSize: Int? = null,channelId: String = ""): Single<List<Book>>
    /**
     * Returns a Flowable that may emit several lists; refresh and type have no defaults.
     */
    fun observeStoreRecommend(section: Int?, refresh: Boolean, type: Int): Flowable<List<StoreRecommend>>
    fun fetchDiscountList( id: Int, nextId:Int): Single<*>
    fun fetchSubRecommend(id: Int, section: Int?): Single<SubRecommend>
    fun fetchUpdateBooks(page: Int, channelId: String, section: Int?, pageSize: Int?): Single<UpdateBookList>
}
