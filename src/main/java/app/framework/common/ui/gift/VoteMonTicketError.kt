/*
 * Error handler that wraps a Throwable as a LoadState.Error Resource and emits it on voteResult, a
 * PublishSubject that reaches only current subscribers.
 */
package app.framework.common.ui.gift

import androidx.appcompat.widget.h_2
import androidx.recyclerview.widget.t_2
import event.LoadState
import event.Resource

private class VoteMonTicketError(private val model: RewardViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.voteResult.onNext(Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc"))))
    }
}
