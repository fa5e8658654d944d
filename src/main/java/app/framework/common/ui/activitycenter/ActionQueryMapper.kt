/*
 * Turns a page cursor into one Resource for the activity list. It asks the view model's repository
 * for that page and sorts the reply through ActionListMapper into data or Empty.
 */
package app.framework.common.ui.activitycenter

import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.t_2
import io.reactivex.SingleSource
import app.model.ActAllList
import event.LoadState
import event.Resource

class ActionQueryMapper constructor(private val viewModel: ActivityCenterViewModel)
    : (String) -> SingleSource<out Resource<ActAllList>> {

    override fun invoke(next: String): SingleSource<out Resource<ActAllList>> {
        return viewModel.repository.getActAllList(next)
            .map(ActionListMapper)
            .onErrorReturn {
                Resource<ActAllList>(LoadState.Error(m_2.a(it, "it", it), t_2.d(it, "desc")))
            }
    }
}
