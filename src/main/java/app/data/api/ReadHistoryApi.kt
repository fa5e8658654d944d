package app.data.api

import app.model.ActOperation
import app.model.PopupAct
import io.reactivex.Flowable

interface ReadHistoryApi {
    /**
     * observePopupActs returns a Flowable, so it may emit more than one list.
     */
    fun observePopupActs(limit: Int): Flowable<List<PopupAct>>
    fun savePopupAct(act: PopupAct)
    fun saveSplashAct(act: ActOperation)
    fun clearSplashAct()
}
