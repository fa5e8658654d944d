/*
 * Shows a full-screen-themed dialog with a tip message and one button that dismisses it. The
 * message comes from the "dialog_title" argument, the view binding lives only between onCreateView
 * and onDestroyView, and onStart sizes the window once the dialog exists.
 */
package app.framework.common.ui.main

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.TipsButtonBinding
import com.novanovel.app.R

class VipDailyRewardSuccessfulDialog:DialogFragment() {
    companion object {}

    private var binding: TipsButtonBinding? = null

    /**
     * Read once on first access; a missing argument bundle or key gives an empty string.
     */
    private val tips by lazy { arguments?.getString("dialog_title").orEmpty() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches cannot close the dialog, so the button is the way out.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TipsButtonBinding.bind(layoutInflater.inflate(R.layout.dialog_vip_daily_rewards_successful, null, false))
            .also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // 设置固定大小：宽度为屏幕宽度的 70%，高度为宽度的 0.89 倍
        val width = resources.displayMetrics.widthPixels * 0.7f
        // For a screen 1080 px wide, the width is 756 px and the height is 672.84, which toInt
        // truncates to 672.
        val height = width * 0.89f
        dialog?.window?.setLayout(width.toInt(), height.toInt())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set here because onCreateView has already run and onDestroyView has not.
        binding!!.tipsView.text = tips
        binding!!.btnView.setOnClickListener { dismiss() }
    }


}
