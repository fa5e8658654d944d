/*
 * Error callback that turns any failure into an error Resource on subscribeIdsSubject, built from
 * h_2.c and t_2.d applied to the throwable.
 */
package app.framework.common.ui.bookdetail

import event.LoadState
import event.Resource

private class SubscribeIdsErrorHandler(
    private val model: BookDetailViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        model.subscribeIdsSubject.onNext(
            Resource(
                LoadState.Error(
                    androidx.appcompat.widget.h_2.c(throwable, "it", throwable),
                    androidx.recyclerview.widget.t_2.d(throwable, "desc")
                )
            )
        )
    }
}
