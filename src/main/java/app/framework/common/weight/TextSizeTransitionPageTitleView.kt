/*
 * A pager title view that enlarges its text by scaling the whole view rather than changing the
 * text size. The two overrides that take a fraction move the scale between 1 and a peak factor.
 * The two without arguments set the text color, snap the scale to the peak or back to 1, set the
 * pivot and, if stressIfSelected is set, toggle fake bold.
 */
package app.framework.common.weight

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class TextSizeTransitionPageTitleView(context: Context) : SimplePagerTitleView(context) {

    /**
     * When this is true, c turns on fake bold and d turns it off.
     */
    var stressIfSelected = false
    /**
     * With both sizes at 12 the difference is 0, so every scale stays 1 until the sizes are
     * changed.
     */
    var normalTextSize = 12f
    var selectedTextSize = 12f

    // Scale shrinks from the selected size towards the normal size as the fraction grows
    override fun a(fraction: Float) {
        // Peak factor is 1 + sqrt(selected - normal) / normal. For normal 12 and selected 16 that
        // is 1 + 2/12 ≈ 1.167 at fraction 0, falling to 1.0 at fraction 1. selectedTextSize must
        // be at least normalTextSize, since sqrt of a negative difference gives NaN.
        scaleX = 1.0f + (Math.sqrt((selectedTextSize - normalTextSize).toDouble())
            .toFloat()) / normalTextSize * (1 - fraction)
        scaleY = scaleX
    }

    // Scale grows from the normal size towards the selected size as the fraction grows
    override fun b(fraction: Float) {
        // With the same sizes, fraction 0.5 gives about 1.083 and fraction 1 gives the peak 1.167.
        scaleX = 1.0f + (Math.sqrt((selectedTextSize - normalTextSize).toDouble())
            .toFloat()) / normalTextSize * fraction
        scaleY = scaleX
    }

    override fun c() {

        setTextColor(c)
        scaleX = 1.0f + (Math.sqrt((selectedTextSize - normalTextSize).toDouble())
            .toFloat()) / normalTextSize
        scaleY = scaleX
        // The pivot at bottom-centre makes the text grow upward and evenly to both sides. a and b
        // set no pivot, so they scale around whatever pivot c or d set last.
        pivotY = this.measuredHeight.toFloat()
        pivotX = this.measuredWidth.toFloat() / 2
        // 设置字体加粗
        if (stressIfSelected) {
            paint.isFakeBoldText = true
            // Changing a Paint flag does not trigger a redraw on its own, so invalidate is needed
            // for bold to show.
            invalidate()
        }

    }

    override fun d() {

        setTextColor(d)
        // Back to the unscaled size, the same value a and b reach at the far end of their
        // fractions.
        scaleX = 1.0f
        scaleY = 1.0f
        pivotY = this.measuredHeight.toFloat()
        pivotX = this.measuredWidth.toFloat() / 2
        // 设置字体正常粗细
        if (stressIfSelected) {
            paint.isFakeBoldText = false
            invalidate()
        }

    }


    override fun setTextColor(color: Int) {
        super.setTextColor(color)
    }
}
