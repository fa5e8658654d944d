/*
 * Wraps a fetched ActAllList in a Resource. An empty list becomes the Empty load state with no
 * data, so the screen can tell "nothing here" apart from a filled page.
 */
package app.framework.common.ui.activitycenter

import app.model.ActAllList
import event.LoadState
import event.Resource

object ActionListMapper : (ActAllList) -> Resource<ActAllList> {

    override fun invoke(response: ActAllList): Resource<ActAllList> {
        if (response.list.isEmpty()) {
            return Resource(LoadState.Empty)
        } else {
            return Resource(response)
        }
    }
}
