/*
 * Turns a popup act list into a Maybe of its first act, or into an empty Maybe when the list is
 * empty.
 */
package com.elritix.data

import app.model.PopupAct
import io.reactivex.Maybe
import io.reactivex.MaybeSource

private object SinglePopupActsMapper : (List<PopupAct>) -> MaybeSource<out PopupAct> {
    override fun invoke(it: List<PopupAct>): MaybeSource<out PopupAct> =
        if (it.isEmpty()) Maybe.empty() else Maybe.just(it[0])
}
