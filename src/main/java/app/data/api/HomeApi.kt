package app.data.api

import app.model.ActOperationList
import app.model.ActAllList
import app.model.Benefits
import app.model.DialogRecommend
import app.model.Message as Message2
import app.model.WelfareSign
import io.reactivex.Flowable
import io.reactivex.Single

interface HomeApi {
    fun getBook(userId: String): Single<ActAllList>
    fun getUserInfo(): Single<WelfareSign>
    /**
     * getChapterFlow returns a Flowable and may keep emitting; the other calls here emit once.
     */
    fun getChapterFlow(bookId: Int): Flowable<ActOperationList>
    fun getChapterPrice(chapterId: Int): Single<Message2>
    fun getChapterPrices(bookId: List<Int>): Single<Message2>
    fun getChapterDetail(chapterId: Int): Single<Message2>
    /**
     * chapterId is nullable here, unlike the other chapter calls.
     */
    fun getBookStatus(chapterId: Int?): Single<DialogRecommend>
    fun getConfigInfo(): Single<Benefits>
}
