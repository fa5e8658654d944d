/*
 * Turns touches on an image into one of three outcomes by testing where a finger goes down against
 * two rectangles held as fractions of the view size. setAreas must be called before the first
 * touch, because the rectangles are lateinit and the listener is dereferenced with !!. On
 * ACTION_DOWN the cancel area is tested first, then the confirm area, and otherwise onMiss fires.
 * Any other action goes straight to the ImageView default handling.
 */
package app.framework.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class AreaClickView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var listener: ClickListener? = null
    private lateinit var mCancelArea: RectF
    private lateinit var mConfirmArea: RectF

    // Areas are given as fractions of the view's width and height.
    fun setAreas(listener: ClickListener?, cancelArea: FloatArray, confirmArea: FloatArray) {
        this.listener = listener
        // RectF takes left, top, right, bottom, so each array needs at least four entries in that
        // order.
        this.mCancelArea = RectF(cancelArea[0], cancelArea[1], cancelArea[2], cancelArea[3])
        this.mConfirmArea = RectF(confirmArea[0], confirmArea[1], confirmArea[2], confirmArea[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                // Dividing by the view size puts the touch point in the same fractional units as
                // the rectangles. For example, x=300 on a width of 600 gives 0.5. When both areas
                // contain the point, cancel wins.
                if (mCancelArea.contains(x / width, y / height)) {
                    listener!!.onCancel()
                    return true
                }
                if (mConfirmArea.contains(x / width, y / height)) {
                    listener!!.onConfirm()
                    return true
                }
                // A miss is not consumed here and falls through to super, whose return decides
                // whether the rest of the gesture is delivered.
                listener!!.onMiss()
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    interface ClickListener {
        fun onCancel()
        fun onConfirm()
        fun onMiss()
    }
}
