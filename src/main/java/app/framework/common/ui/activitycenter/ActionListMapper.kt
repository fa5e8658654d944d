package app.framework.common.ui.activitycenter

import app.model.ActAllList
import resource.LoadState
import resource.Resource

object ActionListMapper : (ActAllList) -> Resource<ActAllList> {

    override fun invoke(response: ActAllList): Resource<ActAllList> {
        // An empty page becomes Empty instead of data, so the Success branch never adds an empty
        // list.
        if (response.list.isEmpty()) {
            return Resource(LoadState.Empty)
        } else {
            return Resource(response)
        }
    }
}
