/*
 * Error callback that turns any failure into an error Resource on reportInfoSubject, built from
 * h_2.c and t_2.d applied to the throwable.
 */
package app.framework.common.ui.bookdetail

import event.LoadState
import event.Resource

private class ReportInfoErrorHandler(
    private val model: BookDetailViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        model.reportInfoSubject.onNext(
            Resource(
                LoadState.Error(
                    androidx.appcompat.widget.h_2.c(error, "it", error),
                    androidx.recyclerview.widget.t_2.d(error, "desc")
                )
            )
        )
    }
}
