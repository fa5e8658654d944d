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
    fun getActAllList(nextId: String): Single<ActAllList>
    fun getSignList(): Single<WelfareSign>
    /**
     * observeActOperations returns a Flowable and may keep emitting; the other calls here emit once.
     */
    fun observeActOperations(popPosition: Int): Flowable<ActOperationList>
    fun receiveBenefit(id: Int): Single<Message2>
    fun receiveBenefits(ids: List<Int>): Single<Message2>
    fun finishTask(id: Int): Single<Message2>
    /**
     * section is nullable here, unlike the ids of the other calls.
     */
    fun postCheckIn(section: Int?): Single<DialogRecommend>
    fun getDailyBenefits(): Single<Benefits>
}
