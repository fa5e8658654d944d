/*
 * Keeps the activity's page indicator dots in step with the ViewPager. When a page is selected,
 * the dot at that index gets the selected drawable and every other dot gets the default one.
 */
package app.preview.ui

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.framework.common.ui.feedback.preview.PreviewActivity

class PreviewPageListener(private val activity: PreviewActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val count: Int = activity.mIndicatorContainer.childCount
        // With no dots there is nothing to update.
        if (count == 0) return

        (0 until count).forEach { 
            val imageView: ImageView = activity.mIndicatorContainer.getChildAt(it) as ImageView
            imageView.setImageDrawable(if (it == position) activity.mSelected else activity.mDefault)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
