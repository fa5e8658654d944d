/*
 * Emits true on the view model's animTrigger for every timer tick, ignoring the tick value.
 */
package app.framework.common.ui.rewards

private class AnimTimerAction(private val viewModel: MissionViewModel) : ((Long) -> Unit) {

    override fun invoke(t: Long) {
        viewModel.animTrigger.onNext(true)
    }
}
