/*
 * Declares popup access: a stream of dialog show times per event, a one-shot popup map per
 * position, and a call to record that a popup was shown.
 */
package app.popup.api

import app.popup.model.UserActionDialogTime
import app.popup.model.UserActionPopActionDetail
import io.reactivex.Flowable as e_2
import io.reactivex.Single as s_2

interface PopupApi {
    fun observeDialogTime(eventId: Int): e_2<UserActionDialogTime>

    fun fetchPopups(position: String): s_2<Map<String, UserActionPopActionDetail>>

    fun recordShow(eventId: Int)
}
