/*
 * Reflects library membership: in-library sets the in-library icon and isReady to true, otherwise
 * the add icon and false.
 */
package app.framework.common.ui.bookdetail

import com.novanovel.app.R

internal class EnsureSubscribeBookFav(private val fragment: BookDetailFragment) : (Boolean) -> Unit {
  override fun invoke(inLibrary: Boolean) {
    if (inLibrary) {
      fragment.binding.bookDetailAdd.setImageResource(R.drawable.ic_book_detail_in_library)
      fragment.isReady = true
    } else {
      fragment.binding.bookDetailAdd.setImageResource(R.drawable.ic_book_detail_add_to_library)
      fragment.isReady = false
    }
  }
}
