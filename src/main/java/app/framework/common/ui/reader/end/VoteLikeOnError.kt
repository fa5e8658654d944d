/*
 * Turns a failed like vote into an error Resource on likeSubject, which holds a LoadState.Error
 * built from the throwable.
 */
package app.framework.common.ui.reader.end

import androidx.appcompat.widget.h_2
import androidx.recyclerview.widget.t_2

import event.LoadState
import event.Resource

internal class VoteLikeOnError(private val viewModel: EndViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.likeSubject.onNext(Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc"))))
    }
}
