package app.data.api

import app.model.ActOperation
import app.model.PopupAct
import io.reactivex.Flowable

interface ReadHistoryApi {
    /**
     * getHistoryList returns a Flowable, so it may emit more than one list.
     */
    fun getHistoryList(lastTime: Int): Flowable<List<PopupAct>>
    fun saveHistory(config: PopupAct)
    fun saveConfig(config: ActOperation)
    fun clearHistory()
}
