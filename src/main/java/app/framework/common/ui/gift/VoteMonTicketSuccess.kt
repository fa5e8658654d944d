/*
 * Success handler that wraps the received VoteMonTicket in a Resource and emits it on the view
 * model's voteResult subject.
 */
package app.framework.common.ui.gift

import app.model.VoteMonTicket
import event.Resource

private class VoteMonTicketSuccess(private val voteNum: Int, private val model: RewardViewModel) : (VoteMonTicket) -> Unit {
    override fun invoke(it: VoteMonTicket) {
        model.voteResult.onNext(Resource(it))
    }
}
