/*
 * Wraps an error from the subscription-info request in LoadState.Error and pushes it into the view
 * model's subscribeInfoSubject.
 */
package app.framework.common.ui.bookdetail

import event.LoadState
import event.Resource

class SubscribeInfoErrorAction(private val viewModel: UnlockBookViewModel) :
(Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.subscribeInfoSubject.onNext(Resource(LoadState.Error(it)))
    }
}
