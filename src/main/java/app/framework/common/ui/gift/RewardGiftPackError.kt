/*
 * Error handler that wraps a Throwable as a LoadState.Error Resource and emits it on the view
 * model's rewardMessage subject, which reaches only current subscribers.
 */
package app.framework.common.ui.gift

import androidx.appcompat.widget.h_2
import androidx.recyclerview.widget.t_2
import event.LoadState
import event.Resource

private class RewardGiftPackError(private val model: RewardViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        model.rewardMessage.onNext(Resource(LoadState.Error(h_2.c(it, "it", it), t_2.d(it, "desc"))))
    }
}
