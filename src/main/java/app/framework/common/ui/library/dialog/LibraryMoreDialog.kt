/*
 * Shows the library's "more" menu as a full-width dialog pinned to the bottom of the screen. The
 * current filter and sort labels come from the fragment arguments. Each of the four rows gets a
 * click listener object built from this dialog and an integer code. The binding is created lazily
 * the first time onCreateView asks for it, and onViewCreated then fills that same view. Once the
 * dialog exists, onStart sizes and places its window. The four public action lambdas do nothing
 * until the caller assigns them.
 */
package app.framework.common.ui.library.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.ui.binding.LibraryFilterBarBinding
import com.novanovel.app.R
import app.ui.dialog.DialogClickListener

class LibraryMoreDialog : DialogFragment() {
    /**
     * The layout is inflated with no parent, so the root's size and position come from the window
     * settings in onStart.
     */
    val binding by lazy {
        LibraryFilterBarBinding.bind(layoutInflater.inflate(R.layout.lib_more_layout, null, false))
    }
    /**
     * If there are no arguments or no "filter" key, this is DEFAULT_CODE (0), which shows the
     * "all" label.
     */
    private val filterType by lazy { arguments?.getInt("filter", DEFAULT_CODE) ?: DEFAULT_CODE }

    // Sort codes: 10 = default, 11 = recent reading, 12 = time updated
    private val sortType by lazy { arguments?.getInt("sort", 10) ?: 10 }
    /**
     * These default to empty lambdas, so calling one before it is assigned does nothing.
     */
    var openDownLoadAction: () -> Unit = {}
    var openUnlockedAction: () -> Unit = {}
    @JvmField
    var filterAction: () -> Unit = {}
    @JvmField
    var sortAction: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Touching outside the dialog cancels it.
        return Dialog(requireContext(), R.style.BottomDialog).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    companion object{
        const val DEFAULT_CODE = 0
    }

    override fun onStart() {
        super.onStart()
        // The window is null until the dialog exists, and then this block is skipped. Clearing
        // both backgrounds lets the layout's own background show at full width along the bottom
        // edge.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Only a filter value of 1 selects "updated today"; 0 or any other value shows "all".
            libFiltersType.text = if (filterType == 1) getString(R.string.library_filter_updated_today) else getString(
                    R.string.library_filter_all)

            // For example, 11 shows "recent reading", and an unknown code such as 13 falls back to
            // the default label.
            libSortType.text = when (sortType) {
                12 -> getString(R.string.library_sort_time_updated)
                11 -> getString(R.string.library_sort_recent_reading)
                else -> getString(R.string.library_sort_default)
            }

            // What each integer code selects is decided inside the listener class that receives
            // it.
            libDownloadList.setOnClickListener(DialogClickListener(this@LibraryMoreDialog, 12))
            libMyUnlocked.setOnClickListener(ActivityCenterClickListener(this@LibraryMoreDialog, 17))
            libFilters.setOnClickListener(SwitchClickListener(this@LibraryMoreDialog, 19))
            libSort.setOnClickListener(DispatchingClickListener(this@LibraryMoreDialog, 18))
        }
    }
}
