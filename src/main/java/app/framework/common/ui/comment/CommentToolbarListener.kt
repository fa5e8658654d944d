/*
 * Switches the header between book info and a title as the app bar moves. When collapsed, the book
 * info is made invisible but keeps its space, and the title shows the fragment's book name.
 * Expanded and idle both clear the title and show the info again.
 */
package app.framework.common.ui.comment

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class CommentToolbarListener(val fragment: CommentFragment) :
  AppBarStateChangeListener() {
  override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
    when (state) {
      State.EXPANDED -> {
        fragment.mBinding.collapsingToolbarLayout.setTitle("")
        fragment.mBinding.clBookInfo.visibility = View.VISIBLE
      }
      State.COLLAPSED -> {
        fragment.mBinding.clBookInfo.visibility = View.INVISIBLE
        fragment.mBinding.collapsingToolbarLayout.setTitle(fragment.book?.name)
      }
      State.IDLE -> {
        fragment.mBinding.collapsingToolbarLayout.setTitle("")
        fragment.mBinding.clBookInfo.visibility = View.VISIBLE
      }
      else -> {
      }
    }
  }
}
