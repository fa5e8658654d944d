/*
 * Shows the number of vouchers a user earned in a 276dp-wide dialog. Its OK button uses
 * DialogClickListener position 0, which dismisses the dialog and tracks the click.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.statusbar.DensityUtils
import app.ui.binding.RewardDialogBinding4
import com.novanovel.app.R

class UserEarnedRewardDialog(context: Context, private val rewardCount: Int) : Dialog(context, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    private lateinit var mBinding: RewardDialogBinding4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = RewardDialogBinding4.bind(layoutInflater.inflate(R.layout.dialog_user_earned_reward, null, false))
        setContentView(mBinding.root)

        // rewardCount fills the format slot in reward_success_vouchers. For example, 5 inserts
        // "5".
        mBinding.rewardCoin.text = context.getString(R.string.reward_success_vouchers).format(rewardCount)
        mBinding.rewardOk.setOnClickListener(DialogClickListener(this,0))
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start and fixes the width to 276dp converted to pixels, while the height
        // wraps the content.
        window?.setLayout(DensityUtils.dpToPx(276), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
