/*
 * Draws a ring of spokeCount filled dots whose sizes rise and fall around the ring, and animates
 * them by rescheduling itself as a Runnable. onBoundsChange derives strokeRadius from the square
 * part of the bounds, draw uses it for each dot's position and largest size, and run advances
 * rotationOffset by elapsed time. start and stop switch running and the scheduled callback, and
 * state changes pick the paint color from colors.
 */
package ui.spinner

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sqrt

class SpinnerDrawable constructor(
    var colors: ColorStateList
) : Drawable(), Animatable, Runnable {
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * The amount of time, in milliseconds, between each frame.
     */
    val frameDelay = 15
    /**
     * Square part of the latest bounds, used only to size strokeRadius; draw reads getBounds()
     * instead.
     */
    @JvmField
    val bounds = Rect()
    var running = false
    var currentColor: Int = colors.defaultColor
    var strokeRadius = 1f
    var rotationOffset = 0f
    var lastFrameTime: kotlin.Long = 0
    var spokeCount = 10

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun draw(canvas: Canvas) {
        paint.color = currentColor
        val spokeWidth = 360f / spokeCount
        val spokeRadiusStep = strokeRadius / spokeCount
        canvas.save()
        canvas.translate(getBounds().width().toFloat() / 2, 0f)
        for (i in 0 until spokeCount) {
            // Rotates about the center of the bounds, so each dot drawn at y = strokeRadius lands
            // one step further around a circle that touches the top edge.
            canvas.rotate(spokeWidth, 0f, (getBounds().height() / 2).toFloat())
            val x = 0f
            val y = strokeRadius
            val spokeStartFactor = rotationOffset + strokeRadius
            // Dot size falls with distance from the offset: strokeRadius 10 and 10 spokes give a
            // step of 1, so at offset 0 dot 0 has radius 10 and dot 3 has radius 10 − 7 = 3.
            val proximityFactor = abs(spokeStartFactor - i * spokeRadiusStep) % strokeRadius
            canvas.drawCircle(x, y, (strokeRadius - proximityFactor), paint)
        }
        canvas.restore()
    }

    override fun onBoundsChange(newBounds: Rect) {
        super.onBoundsChange(newBounds)
        val boundsSize = min(newBounds.width(), newBounds.height())
        bounds[newBounds.left, newBounds.top, newBounds.left + boundsSize] =
            newBounds.top + boundsSize
        val halfBoundsWidth = bounds.width() / 2
        // k is the chord between neighbouring centers on a unit circle, so a radius of kR/(2+k)
        // makes adjacent dots touch, and 0.7 shrinks them. For 10 spokes k ≈ 0.618, so a 100px
        // square gives 50 × 0.618 / 2.618 × 0.7 ≈ 8.26.
        val k = sqrt(2 - 2 * cos(2 * Math.PI / spokeCount))
        strokeRadius = (halfBoundsWidth * k / (2 + k) * .7).toFloat()
        invalidateSelf()
    }

    override fun onStateChange(stateSet: IntArray): Boolean {
        val color = colors.getColorForState(stateSet, currentColor)
        if (color != currentColor) {
            currentColor = color
            invalidateSelf()
            return true
        }
        return false
    }

    override fun isStateful(): Boolean {
        return true
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun run() {
        val now = SystemClock.uptimeMillis()
        val elapsed = now - lastFrameTime
        // Adds strokeRadius/60 for every 15 ms elapsed, so the offset wraps once per 60 frames'
        // worth of time, about 900 ms.
        rotationOffset = (rotationOffset + strokeRadius / 60 * elapsed / frameDelay) % strokeRadius
        lastFrameTime = now
        scheduleSelf(this, now + frameDelay)
        invalidateSelf()
    }

    override fun start() {
        if (running) {
            return
        }
        running = true
        // Resetting the clock keeps the first run from counting the time since the last stop.
        lastFrameTime = SystemClock.uptimeMillis()
        scheduleSelf(this, 0)
        invalidateSelf()
    }

    override fun stop() {
        if (!running) {
            return
        }
        running = false
        unscheduleSelf(this)
        invalidateSelf()
    }
}
