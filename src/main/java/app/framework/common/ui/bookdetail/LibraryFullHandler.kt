/*
 * Handles an add-to-library result: success switches the icon to in-library, sets isReady and
 * reports the addition, while failure only reports that the library is full.
 */
package app.framework.common.ui.bookdetail

import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R

internal class LibraryFullHandler(private val fragment: BookDetailFragment) : (Boolean) -> Unit {
  override fun invoke(success: Boolean) {
    if (success) {
      fragment.binding.bookDetailAdd.setImageResource(R.drawable.ic_book_detail_in_library)
      fragment.isReady = true
      x0_2.D(fragment.context, fragment.getString(R.string.added_to_library))
    } else {
      x0_2.D(fragment.requireContext(), fragment.getString(R.string.library_book_full))
    }
  }
}
