/*
 * Passes the top-three reward data unchanged to the controller's top-fans setter.
 */
package app.framework.common.ui.bookdetail

import app.model.RewardTopThree

internal class RewardInfoHandler(private val fragment: BookDetailFragment) : (RewardTopThree) -> Unit {
  override fun invoke(reward: RewardTopThree) {
    fragment.controller.setTopFans(reward)
  }
}
