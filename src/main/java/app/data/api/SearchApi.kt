package app.data.api

import app.model.ComplaintChapter
import app.model.Message as Message2
import io.reactivex.Single

interface SearchApi {
    fun getSearchSuggest(chapterId: Int, userId: Int): Single<ComplaintChapter>
    /**
     * Returns Single<*>, so without a cast only success or error is usable.
     */
    fun getRecommendFeed(chapterId: Int, userId: String): Single<*>
    fun getSearchResult(userId: String): Single<Message2>
}
