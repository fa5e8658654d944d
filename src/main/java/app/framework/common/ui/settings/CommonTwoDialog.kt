/*
 * Shows a two-button confirm dialog whose title, content, button labels, left-button background
 * and left text color come from its arguments bundle. Each is read lazily, with defaults taken
 * from resources. newInstance stores only non-blank texts, so blank ones fall back to those
 * defaults. onStart sizes the window, and initViews fills the views and routes button clicks to
 * the onLeftClick and onRightClick callbacks. Those callbacks are plain fields and are not in the
 * bundle.
 */
package app.framework.common.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.framework.common.BaseViewBindingFragment
import com.novanovel.app.R
import app.ui.binding.ConfirmDialogBinding2 as DialogCommonTwoLayoutBinding

class CommonTwoDialog : BaseViewBindingFragment<DialogCommonTwoLayoutBinding>() {

    val mTitle: String? by lazy {
        // The lazy read happens in initViews, after the fragment has a context. Before that, the
        // default would be null.
        arguments?.getString("dialog_title", context?.resources?.getString(R.string.tips))
    }

    val mContent: String? by lazy {
        arguments?.getString("dialog_content", "")
    }

    val mLeftContent: String? by lazy {
        arguments?.getString("left_content", context?.resources?.getString(R.string.cancel_cap))
    }

    val mRightContent: String? by lazy {
        arguments?.getString("right_content", context?.resources?.getString(R.string.confirm_cap))
    }
    private val mLeftBtnStyle: Int? by lazy {
        // The default applies only when the key is absent, because newInstance always stores
        // left_btn_style.
        arguments?.getInt("left_btn_style", R.drawable.bg_stroke_605c64_20)
    }
    private val mLeftTextColor: Int? by lazy {
        // newInstance never stores left_text_color, so the value stays 0 unless the arguments were
        // built another way.
        arguments?.getInt("left_text_color", 0)
    }

    var onLeftClick: (() -> Unit)? = null
    var onRightClick: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        val metrics = requireContext().resources.displayMetrics
        val param = 0.83f
        // For example, a 1080px-wide screen gives a dialog 896px wide, and the height wraps its
        // content.
        val dialogWidth = (param * metrics.widthPixels).toInt()
        dialog?.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun initViews() {
        binding!!.run {
            dialogTitle.text = mTitle
            dialogContent.text = mContent
            dialogLeftBtn.text = mLeftContent
            dialogRightBtn.text = mRightContent

            // This is null only when the fragment has no arguments at all.
            mLeftBtnStyle?.let {
                dialogLeftBtn.setBackgroundResource(it)
            }
            // 0 means no custom text color was given
            if (mLeftTextColor != 0) {
                mLeftTextColor?.let {
                    dialogLeftBtn.setTextColor(it)
                }
            }
            dialogLeftBtn.setOnClickListener {
                onLeftClick?.invoke()
            }
            dialogRightBtn.setOnClickListener {
                onRightClick?.invoke()
            }

        }
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCommonTwoLayoutBinding {
        return DialogCommonTwoLayoutBinding.bind(inflater.inflate(R.layout.dialog_common_two_layout, container, false))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the app's full-screen loading dialog theme instead of the default dialog style.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        fun newInstance(
            title: String? = "",
            content: String? = "",
            leftText: String? = "",
            rightText: String? = "",
            leftBackground: Int = R.drawable.bg_stroke_605c64_20
        ): CommonTwoDialog {
            return CommonTwoDialog().apply {
                val bundle = Bundle()
                // A blank value is left out of the bundle, so getString falls back to its resource
                // default.
                if (!title.isNullOrBlank()) bundle.putString("dialog_title", title)
                if (!content.isNullOrBlank()) bundle.putString("dialog_content", content)
                if (!leftText.isNullOrBlank()) bundle.putString("left_content", leftText)
                if (!rightText.isNullOrBlank()) bundle.putString("right_content", rightText)
                bundle.putInt("left_btn_style", leftBackground)

                arguments = bundle
            }
        }
    }
}
