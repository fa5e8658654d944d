/*
 * Built with getInstance and shown with show(activity). onCreateDialog supplies a plain Dialog
 * with a full-screen style, and onCreateView then inflates the rules layout into it and fills the
 * title and text from string resources.
 */
package app.framework.common.ui.rewards.epoxy

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui.binding.RulesDialogBinding
import com.novanovel.app.R

/**
 * Tells what the gems of the rewards header are, in the rules dialog's layout; closing only
 * dismisses.
 */
class DiamondDetailDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RulesDialogBinding.bind(inflater.inflate(R.layout.normal_rules_dialog, container, false)).apply {
            ruleTitle.setText(R.string.account_center_header_gems)
            ruleDesc.setText(R.string.diamond_detail_desc)
            rulesClose.setOnClickListener { dismiss() }
        }.root

    /**
     * Uses the activity's supportFragmentManager with a fixed tag, by which findFragmentByTag can
     * find the shown dialog.
     */
    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, "DiamondDetailDialog")

    companion object {
        fun getInstance() = DiamondDetailDialog()
    }
}
