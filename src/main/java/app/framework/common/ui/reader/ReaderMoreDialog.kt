/*
 * Shows a reader "more" menu as a full-width dialog pinned to the bottom of the screen, with
 * report and detail entries plus auto-unlock and paragraph-comment switches. Settings come in
 * through the fragment arguments and are read lazily, so they are fixed once first accessed.
 * Results go out through nullable callback properties that the host sets. initViews paints
 * night-mode states and the theme background, preloads both switches, and connects each click to
 * its callback.
 */
package app.framework.common.ui.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseViewBindingFragment
import com.novanovel.app.R
import app.ui.binding.ReaderMoreBinding

class ReaderMoreDialog : BaseViewBindingFragment<ViewBinding>(){
    /**
     * Called before the dialog closes itself; onDetailClick, by contrast, leaves the dialog open.
     */
    var onReportClick: (() -> Unit)? = null
    var onDetailClick: (() -> Unit)? = null
    @JvmField
    var onAutoUnlockChanged: ((Boolean) -> Unit)? = null
    var onCommentToggleChanged: ((Boolean) -> Unit)? = null

    // The paragraph-comments switch callback, as the shared click listener reads it.
    @JvmField
    var onSwitchChanged: ((Boolean) -> Unit)? = null
    @JvmField
    var onItemClick: (() -> Unit)? = null

    /**
     * Falls back to false when there are no arguments or the key is absent, so both switches start
     * off by default.
     */
    private val autoUnlock: Boolean by lazy { arguments?.getBoolean(ARG_AUTO_UNLOCK, false) ?: false }
    private val showParagraphComments: Boolean by lazy { arguments?.getBoolean(ARG_SHOW_PARAGRAPH_COMMENTS, false) ?: false }

    /**
     * Any id not matched in initViews leaves the panel background as the layout defines it; a
     * missing id becomes "theme.4", the white background.
     */
    private val themeId: String by lazy {
        arguments?.getString(ARG_THEME_ID, THEME_4) ?: THEME_4
    }
    val isNightMode: Boolean by lazy {
        arguments?.getBoolean(ARG_NIGHT_MODE, false) ?: false
    }

    /**
     * setCanceledOnTouchOutside(true) also marks an Android Dialog cancelable, so the call order
     * leaves both outside taps and back presses able to close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomTransparentStyle)
        dialog.setCancelable(false)

        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    /**
     * The window size is set here rather than in onCreateDialog, so that the full-width,
     * bottom-gravity layout replaces the style's defaults once the dialog is started.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val window = dialog?.window
        window?.setGravity(android.view.Gravity.BOTTOM)
    }

    /**
     * Inflates without attaching to the container, because the dialog window hosts the view. The
     * return type is the generic ViewBinding, so initViews must cast mBinding back.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.reader_more_view, container, false)
        return ReaderMoreBinding.bind(view)
    }

    /**
     * Night mode sets the selected state and icons on the entries, while the theme id sets only
     * the panel fill. For example, isNightMode true with "theme.2" gives night icons on a #F3D89C
     * panel.
     */
    override fun initViews() {

        var theme = themeId

        (mBinding as ReaderMoreBinding).readerMoreReport.isSelected=isNightMode
        (mBinding as ReaderMoreBinding).readerMoreDetail.isSelected=isNightMode
        (mBinding as ReaderMoreBinding).autoUnlockText.isSelected=isNightMode
        (mBinding as ReaderMoreBinding).paragraphCommentsText.isSelected=isNightMode
        (mBinding as ReaderMoreBinding).autoUnlockIcon.isSelected=isNightMode
        (mBinding as ReaderMoreBinding).paragraphCommentsIcon.isSelected=isNightMode
        (mBinding as ReaderMoreBinding).moreView.setStrokeColorResource(if (isNightMode) R.color.color_3A3A3A else R.color.color_DFDDD9)

        // Night and day icon sets go on the left side only; the zeros clear the top, right and
        // bottom drawables.
        if (isNightMode){
            (mBinding as ReaderMoreBinding).readerMoreReport.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_menu_report_night, 0, 0, 0)
            (mBinding as ReaderMoreBinding).readerMoreDetail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_details_night, 0, 0, 0)
        }else{
            (mBinding as ReaderMoreBinding).readerMoreReport.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_menu_report_day, 0, 0, 0)
            (mBinding as ReaderMoreBinding).readerMoreDetail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reader_details_day, 0, 0, 0)
        }

        // Only the "night_theme" branch uses a color resource. The numbered themes build a
        // ColorDrawable from a hex string.
        when (theme) {
            "night_theme" ->{
                (mBinding as ReaderMoreBinding).moreView.setImageResource(R.color.color_282828)
            }
            "theme.1" -> {
                requireContext()
                (mBinding as ReaderMoreBinding).moreView.setImageDrawable(ColorDrawable(Color.parseColor("#F1E8D7")))
            }
            "theme.2" -> {
                requireContext()
                (mBinding as ReaderMoreBinding).moreView.setImageDrawable(ColorDrawable(Color.parseColor("#F3D89C")))
            }
            "theme.3" -> {
                requireContext()
                (mBinding as ReaderMoreBinding).moreView.setImageDrawable(ColorDrawable(Color.parseColor("#F0D0DE")))
            }
            "theme.4" -> {
                //default 默认是白色
                requireContext()
                (mBinding as ReaderMoreBinding).moreView.setImageDrawable(ColorDrawable(Color.parseColor("#FFFFFF")))
            }
            "theme.5" -> {
                requireContext()
                (mBinding as ReaderMoreBinding).moreView.setImageDrawable(ColorDrawable(Color.parseColor("#B3D4B4")))
            }

        }

        (mBinding as ReaderMoreBinding).autoUnlockSwitch.isChecked = autoUnlock

        (mBinding as ReaderMoreBinding).showParagraphCommentsSwitch.isChecked = showParagraphComments

        (mBinding as ReaderMoreBinding).readerMoreReport.setOnClickListener {
            onReportClick?.invoke()
            dismiss()
        }

        (mBinding as ReaderMoreBinding).readerMoreDetail.setOnClickListener {
            onDetailClick?.invoke()
        }

        (mBinding as ReaderMoreBinding).autoUnlockSwitch.setOnClickListener {
            // Sends the switch's current state, which the click has already toggled, so
            // repeated taps alternate the value.
            onAutoUnlockChanged?.invoke((mBinding as ReaderMoreBinding).autoUnlockSwitch.isChecked)
        }
        (mBinding as ReaderMoreBinding).showParagraphCommentsSwitch.setOnClickListener {
            // Same rule as auto-unlock: the switch's current state.
            onCommentToggleChanged?.invoke((mBinding as ReaderMoreBinding).showParagraphCommentsSwitch.isChecked)
        }
        (mBinding as ReaderMoreBinding).moreClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * These keys must match the ones used when the arguments Bundle is built, or the lazy
     * properties fall back to their defaults.
     */
    companion object {
        private const val ARG_AUTO_UNLOCK = "autoUnlock"
        private const val ARG_SHOW_PARAGRAPH_COMMENTS = "showParagraphComments"
        private const val ARG_THEME_ID = "themeId"
        private const val ARG_NIGHT_MODE = "isNightMode"
        private const val THEME_4 = "theme.4"
        const val DEFAULT_FLAG = 0
    }
}
