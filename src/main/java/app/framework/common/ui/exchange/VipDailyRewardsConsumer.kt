/*
 * Forwards each VipDailyRewards value into the view model's dailyRewardsSubject, which delivers it
 * only to subscribers attached at that moment.
 */
package app.framework.common.ui.exchange

import app.model.VipDailyRewards

private class VipDailyRewardsConsumer(private val viewModel: ExchangeViewModel) : (VipDailyRewards) -> Unit {
    override fun invoke(rewards: VipDailyRewards) {
        viewModel.dailyRewardsSubject.onNext(rewards)
    }
}
