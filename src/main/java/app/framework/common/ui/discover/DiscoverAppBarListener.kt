/*
 * Restyles the discover screen's header as the app bar collapses or expands. Collapsing gives a
 * white background and one top image, and expanding gives a transparent background and another.
 * The fragment's hasLoaded flag keeps the tab navigator's adapter from being rebuilt on every
 * repeated state. The adapter is rebuilt only when the flag shows the other state was applied
 * last.
 */
package app.framework.common.ui.discover

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.framework.common.ui.comment.AppBarStateChangeListener
import com.google.android.material.appbar.AppBarLayout
import com.novanovel.app.R

class DiscoverAppBarListener(val fragment: DiscoverFragment) : AppBarStateChangeListener() {
  override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
    when (state) {
      State.COLLAPSED -> {
        fragment.binding.appBarBackground.setBackgroundColor(Color.WHITE)
        fragment.binding.topImage.setImageResource(R.drawable.top_panel_background)
        //设置 Indicator
        if (fragment.hasLoaded) {
          fragment.commonNavigator.adapter = DiscoverTitleAdapter(
              fragment,
              Color.parseColor("#333333"),
              ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent)
          )

          fragment.hasLoaded = false
        }
      }
      State.EXPANDED -> {
        fragment.binding.topImage.setImageResource(R.drawable.bg_home_top)
        fragment.binding.appBarBackground.setBackgroundColor(Color.TRANSPARENT)
        if (!fragment.hasLoaded) {
          fragment.commonNavigator.adapter = DiscoverTitleAdapter(
              fragment,
              Color.parseColor("#333333"),
              ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent)
          )

          fragment.hasLoaded = true
        }
      }
      else -> {

      }
    }
  }
}
