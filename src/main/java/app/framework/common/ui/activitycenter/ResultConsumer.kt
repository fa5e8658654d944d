/*
 * Pushes each Resource it gets into the view model's results stream, which ActivityCenterFragment
 * subscribes to.
 */
package app.framework.common.ui.activitycenter

import app.model.ActAllList
import event.Resource

class ResultConsumer constructor(private val viewModel: ActivityCenterViewModel)
    : (Resource<ActAllList>) -> Unit {

    override fun invoke(it: Resource<ActAllList>) {
        viewModel.results.onNext(it)
    }
}
