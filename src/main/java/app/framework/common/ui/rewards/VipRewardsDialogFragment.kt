/*
 * Shows a reward dialog with the reward text prefixed by "+" and closes it when the button is
 * tapped. The fragment arguments carry the text, and the rewards property reads it back.
 * onCreateDialog applies the theme, onCreateView inflates the binding, and onStart sizes the
 * window.
 */
package app.framework.common.ui.rewards

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.binding.RewardDialogBinding2
import com.novanovel.app.R

class VipRewardsDialogFragment() : DialogFragment() {

    // The rewards travel in the arguments, so the system can make the dialog again after a
    // rotation or process restore.
    constructor(rewards: String, desc: String) : this() {
        arguments = Bundle().apply { putString("rewards", rewards) }
    }

    /**
     * requireArguments throws if no arguments were set; a missing key yields an empty string, so
     * the label shows just "+".
     */
    val rewards: String get() = requireArguments().getString("rewards").orEmpty()

    /**
     * Set in onCreateView, so it must not be read before then.
     */
    lateinit var mBinding : RewardDialogBinding2
    companion object{
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =  RewardDialogBinding2.bind(inflater.inflate(R.layout.vip_rewards_dialog,container,false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics:DisplayMetrics = resources.displayMetrics
        val width:Int = displayMetrics.widthPixels
        // Sizing happens here because the window exists by onStart. A 1080 px wide screen gives
        // 1080 × 0.67 = 723.6, truncated to 723 px.
        dialog?.window?.setLayout((width*0.67f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 将背景设为透明
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, rewards "50" displays as "+50".
        mBinding.tvRewards.text = "+".plus(rewards)

        mBinding.getItButton.setOnClickListener{
            dismiss()
        }
    }

    //激活DialogTheme
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.VipDialogTheme)
}
