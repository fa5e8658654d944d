/*
 * Shows the VIP rewards dialog when the reward work succeeds with usable output.
 */
package app.framework.common

import androidx.work.WorkInfo
import app.framework.common.ui.rewards.VipRewardsDialogFragment

internal class VipDailyRewardObserver(
  private val activity: BaseActivity
) : Function1<WorkInfo?, Unit> {

  override fun invoke(workInfo: WorkInfo?) {

    if (workInfo != null && workInfo.state === WorkInfo.State.SUCCEEDED) {
      workInfo.outputData.getString("OUTPUT_STR")?.split(",")?.let {
        // Needs at least three comma-separated parts and a first part other than "0"; for example,
        // "5,a,b" shows the dialog with "5" and "a", while "5,a" does not.
        if (it.size > 2 && "0" != it[0]) {
          VipRewardsDialogFragment(it[0], it[1]).show(
              activity.supportFragmentManager,
              "VipRewardsDialog"
          )
        }
      }
    }
  }
}
