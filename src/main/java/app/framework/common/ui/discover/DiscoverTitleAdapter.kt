/*
 * Builds the tab strip for the discover pager: one bold text tab per channel in the fragment's
 * pager adapter, plus a rounded line indicator under the selected tab. The tab count and titles
 * are read from fragment.featureAdapter.channels on each call, so that list must be filled before
 * the navigator asks for tabs. Tapping a tab moves the fragment's mainTypePager to that position.
 */
package app.framework.common.ui.discover

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.framework.common.weight.TextSizeTransitionPageTitleView
import app.statusbar.DensityUtils
import app.statusbar.DensityUtils as DensityUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class DiscoverTitleAdapter(
  private val fragment: DiscoverFragment,
  private val normalColor: Int,
  private val selectedColor: Int
) : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

  override fun a(): Int {
    return fragment.featureAdapter.channels.count()
  }

  override fun c(context: Context, position: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
    // Marks the fragment as having built its tabs. DiscoverAppBarListener reads this flag to
    // decide when to rebuild the adapter.
    fragment.hasLoaded = true

    val simplePagerTitleView: TextSizeTransitionPageTitleView =
      TextSizeTransitionPageTitleView(context)
    simplePagerTitleView.text = fragment.featureAdapter.channels[position].name
    simplePagerTitleView.normalColor = normalColor
    simplePagerTitleView.selectedColor = normalColor
    simplePagerTitleView.normalTextSize = 16F
    simplePagerTitleView.selectedTextSize = 18F
    simplePagerTitleView.textSize = 16f
    simplePagerTitleView.paint.isFakeBoldText = true
    simplePagerTitleView.setPadding(
      DensityUtil.dpToPx(12),
      0,
      DensityUtil.dpToPx(12),
      0
    )
    simplePagerTitleView.setOnClickListener {
      // Switches the page; only a neighbouring page is scrolled to smoothly.
      val pager = fragment.binding.mainTypePager
      pager.setCurrentItem(position, Math.abs(pager.currentItem - position) == 1)
    }

    return simplePagerTitleView
  }

  override fun b(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {

    val indicator = LinePagerIndicator(context)
    // With MODE_EXACTLY the line is drawn at the fixed 32 dp lineWidth rather than stretched to
    // the tab's width.
    indicator.mode = LinePagerIndicator.MODE_EXACTLY
    indicator.lineHeight = DensityUtils.dpToPx(8.toFloat())
    indicator.lineWidth = DensityUtils.dpToPx(32.toFloat())
    indicator.roundRadius = DensityUtils.dpToPx(2f)
    indicator.yOffset = DensityUtils.dpToPx(-4F)
    indicator.startInterpolator = AccelerateInterpolator()
    indicator.endInterpolator = DecelerateInterpolator(2.0f)
    // Only one colour is given, so the indicator looks the same under every tab.
    indicator.setColors(selectedColor)
    return indicator
  }
}
