/*
 * Draws a bar split into maxProgress equal segments, filled from the left up to progress, with
 * tick lines between segments, and lets a drag choose the segment under the finger. Its starting
 * values come from styled attributes, and setColors can change the colours later. During a gesture
 * the parent is blocked from intercepting, and progress changes go through setProgress, which
 * reports onProgressChanged. onProgressConfirmed is reported on up or cancel. progress never drops
 * below 1, so at least one segment is always filled.
 */
package app.framework.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.max
import kotlin.math.min

class SegmentSeekBar : View {
    /**
     * One paint is shared by all three fills, with its colour switched between draws.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var maxProgress = 5
    private var progress = 1

    private var backgroundColor = Color.GRAY

    private var progressColor = Color.WHITE

    private var tickColor = Color.LTGRAY

    private var rect = RectF()

    private var cornerRadius = 0

    private var tickWidth = 0

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        paint.style = Paint.Style.FILL
        val styleable = app.framework.common.R.styleable.SegmentSeekBar
        context.obtainStyledAttributes(attributeSet, styleable, 0, 0).apply {
            // Attributes are read by their index in the styleable array, so these numbers depend
            // on the order in which the attributes are declared there.
            maxProgress = getInt(0, 5)
            // A progress below 1 from XML is raised to 1, but it is not capped at maxProgress
            // here.
            progress = max(getInt(1, 1), 1)
            backgroundColor = getColor(7, Color.GRAY)
            cornerRadius = getDimensionPixelSize(9, 0)
            progressColor = getColor(8, Color.WHITE)
            tickColor = getColor(10, Color.LTGRAY)
            tickWidth = getDimensionPixelSize(11, 0)
        }.recycle()
    }

    fun setColors(progressColor: Int, backgroundColor: Int, tickColor: Int) {
        this.progressColor = progressColor
        this.backgroundColor = backgroundColor
        this.tickColor = tickColor
        this.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.xfermode = null
        paint.color = backgroundColor
        // The background covers the full size first. The filled part then runs from 0 to width /
        // maxProgress * progress; for example, width 500, max 5 and progress 2 give 200 px.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        rect.set(0f, 0f, width.toFloat() / maxProgress * progress, height.toFloat())
        paint.color = progressColor
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        paint.color = tickColor
        // Ticks go only on inner boundaries, indexes 1 to maxProgress - 1, because the break skips
        // the right edge. With max 5 on width 500 they centre on 100, 200, 300 and 400.
        for (index in 1..maxProgress) {
            if (index >= maxProgress) {
                break
            }
            // tickWidth / 2 is integer division; a tick width of 3 shifts the left edge by 1.
            val left = width.toFloat() / maxProgress * (index) - tickWidth / 2
            canvas.drawRect(left, 0f, left + tickWidth, height.toFloat(), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true on down is what makes the move and up events arrive.
                parent.requestDisallowInterceptTouchEvent(true)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // Gives the 1-based segment under the finger, with the segment width taken by
                // integer division. At x=250 on width 500 with max 5, that is 250/100 + 1 = 3.
                // setProgress keeps it within 1 to maxProgress.
                val tempProgress = ((event.x) / (width / maxProgress)).toInt() + 1
                if (tempProgress != progress) {
                    setProgress(tempProgress)
                }
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Uses the same segment formula as the move branch, so a lift outside the bar is
                // clamped by setProgress.
                val tempProgress = ((event.x) / (width / maxProgress)).toInt() + 1
                if (tempProgress != progress) {
                    setProgress(tempProgress)
                }
                // Fires when the gesture ends, whichever segment the last move set.
                seekListener?.onProgressConfirmed(progress)
                parent.requestDisallowInterceptTouchEvent(false)
                true
            }
            else -> {
                // Other actions release the parent and are not consumed.
                parent.requestDisallowInterceptTouchEvent(false)
                false
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setProgress(progress: Int) {
        // Keeps within 1 to maxProgress and notifies only on a real change. The redraw is posted.
        val minProgress = max(min(progress, maxProgress), 1)
        if (minProgress != this.progress) {
            this.progress = minProgress
            postInvalidate()
            seekListener?.onProgressChanged(this.progress)
        }
    }

    fun getProgress(): Int {
        return progress
    }

    fun getProgressMax(): Int {
        return maxProgress
    }

    /**
     * Holds a single listener; setting another one replaces it.
     */
    private var seekListener: OnSeekListener? = null
    fun setOnSeekListener(onSeekListener: OnSeekListener) {
        this.seekListener = onSeekListener
    }

    /**
     * Callers must implement both callbacks.
     */
    abstract class OnSeekListener {
        abstract fun onProgressChanged(progress: Int)

        abstract fun onProgressConfirmed(progress: Int)
    }
}
