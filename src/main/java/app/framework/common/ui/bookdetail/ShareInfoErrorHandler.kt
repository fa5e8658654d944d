/*
 * Error callback that turns any failure into an error Resource on shareInfoSubject, built from
 * h_2.c and t_2.d applied to the throwable.
 */
package app.framework.common.ui.bookdetail

import event.LoadState
import event.Resource

private class ShareInfoErrorHandler(
    private val model: BookDetailViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        model.shareInfoSubject.onNext(
            Resource(
                LoadState.Error(
                    androidx.appcompat.widget.h_2.c(error, "it", error),
                    androidx.recyclerview.widget.t_2.d(error, "desc")
                )
            )
        )
    }
}
