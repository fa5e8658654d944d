/*
 * Forwards a failed whole-book purchase to the view model's subscribeSubject as a Resource in
 * LoadState.Error.
 */
package app.framework.common.ui.bookdetail

import event.LoadState
import event.Resource

class SubscribeBookErrorAction(private val viewModel: UnlockBookViewModel) :
(Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.subscribeSubject.onNext(Resource(LoadState.Error(it)))
    }
}
