/*
 * A view whose background is a SpinnerDrawable tinted from the first LoadingView attribute,
 * falling back to colorAccent. The spinner starts in the constructor. onVisibilityChanged stops it
 * when the view is not visible and restarts it when it becomes visible again.
 */
package app.framework.common.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.framework.common.R.styleable
import com.novanovel.app.R
import ui.spinner.SpinnerDrawable

class LoadingView : View {
    private lateinit var drawable: SpinnerDrawable

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.LoadingView)
        val color = typedArray.getColor(0, ContextCompat.getColor(context, R.color.colorAccent))
        typedArray.recycle()
        val colorStateList = ColorStateList.valueOf(color)
        drawable = SpinnerDrawable(colorStateList)
        background = drawable
        drawable.start()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Guards against calls that arrive before the constructor has assigned drawable.
        if (!::drawable.isInitialized) return
        // visibility belongs to changedView, which may be this view or one of its ancestors.
        if (visibility == View.VISIBLE) {
            if (!drawable.isRunning) {
                drawable.start()
            }
        } else {
            if (drawable.isRunning) {
                drawable.stop()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
