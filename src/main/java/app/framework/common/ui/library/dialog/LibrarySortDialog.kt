/*
 * Shows a library sort choice as a dialog sized to 64% of the screen width. The current sort code
 * is read once from the fragment arguments and used to preselect one radio button. Later changes
 * in the group are handed to a RadioCheckListener built with this fragment. Callers can set a
 * callback through onSortType or through its alias sortTypeListener.
 */
package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.bookdetail.RadioCheckListener
import app.ui.binding.LibrarySortDialogBinding
import com.novanovel.app.R

class LibrarySortDialog : BaseViewBindingFragment<ViewBinding>() {

  /**
   * If the arguments or the key are missing, the value is 10, which falls into the default-order
   * branch below.
   */
  private val sortType: Int by lazy { arguments?.getInt("SORT_type", 10) ?: 10 }

  var onSortType: ((Int) -> Unit) = {}
  /**
   * Alias whose getter and setter read and write onSortType, so both names share one callback.
   */
  var sortTypeListener: (Int) -> Unit
    get() = onSortType
    set(value) {
      onSortType = value
    }

  override fun onResume() {
    super.onResume()
    val dm = requireContext().resources.getDisplayMetrics()
    // This runs in onResume, once the dialog window exists. For example, a 1080px-wide screen
    // gives a 691px-wide dialog, and the height fits the content.
    dialog?.window?.setLayout((dm.widthPixels * 0.64).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun initViews() {
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = this.binding as LibrarySortDialogBinding
    with(binding) {
      // 11: recent reading, 12: time updated, anything else: default order
      when (sortType) {
        11 -> sortGroup.check(R.id.dialog_library_more_recent_reading)
        12 -> sortGroup.check(R.id.dialog_library_more_time_updated)
        else -> sortGroup.check(R.id.dialog_library_more_default)
      }
      sortGroup.setOnCheckedChangeListener(RadioCheckListener(this@LibrarySortDialog, 2))
    }

  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
    val view = inflater.inflate(R.layout.dialog_library_sort, container, false)
    return LibrarySortDialogBinding.bind(view)
  }

  override fun show(manager: FragmentManager, tag: String?) {
    // The tag passed by the caller is ignored, and the dialog is always shown under this fixed
    // tag.
    super.show(manager, "LibrarySortDialog")
  }


  companion object {
    const val DEFAULT_VALUE = 0
  }

}
