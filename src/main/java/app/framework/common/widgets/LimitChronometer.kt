/*
 * A text view that counts down once per second to a deadline stored in seconds on the
 * elapsedRealtime clock, so changes to the wall clock do not move it. setElapseTime or
 * setLimitDuring sets the deadline. start or attaching to a window posts TickRunnable, detaching
 * removes it, and the running flag prevents a second post. Each tick formats the remaining
 * seconds, optionally colours fixed character ranges, passes the text through spannableListener
 * and reposts itself a second later. At zero it stops and calls the finish listener, or shows
 * "OVER" when none is set.
 */
package app.framework.common.widgets

import android.content.Context
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.framework.common.injection.RepositoryProvider
import com.novanovel.app.R
import android.text.style.ForegroundColorSpan as ColorSpan
import utils.formatTime
import java.util.Formatter

class LimitChronometer : AppCompatTextView {

    /**
     * Zero means no deadline has been set; start and onAttachedToWindow then do nothing.
     */
    private var limitTime = 0L
    private var running = false
    private val tickRunnable: TickRunnable = TickRunnable()
    private var styled = false
    private var timePattern: String? = null
    private var spannableListener: ((spannable: SpannableStringBuilder) -> SpannableStringBuilder)? = null
    private var timeInMinAndSecond = false
    private var onTimerFinishListener: (() -> Unit)? = null
    fun setOnTimerFinishListener(listener: (() -> Unit)?) {
        this.onTimerFinishListener = listener
    }

    fun setTimePatterIsMinAndSecond(isMinAndSecond: Boolean) {
        this.timeInMinAndSecond = isMinAndSecond
    }

    fun getSpannableListener(): ((spannable: SpannableStringBuilder) -> SpannableStringBuilder)? {
        return spannableListener
    }

    fun setSpannableListener(listener: ((spannable: SpannableStringBuilder) -> SpannableStringBuilder)?) {
        this.spannableListener = listener
    }

    /**
     * Setting this requests a layout and redraw, but the colour spans only appear on the next
     * tick.
     */
    var isStyled: Boolean
        get() = styled
        set(b) {
            styled = b
            this.requestLayout()
            invalidate()
        }

    fun setTimePattern(pattern: String?) {
        this.timePattern = pattern
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    }

    @Synchronized
    fun start() {
        // Needs a deadline set first; if a tick chain is already running, nothing is posted again.
        if (limitTime == 0L || running) {
            return
        }

        running = true
        post(tickRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes a count that is still set when the view is reattached, so detaching only pauses
        // it.
        if (limitTime == 0L || running) {
            return
        }

        running = true
        post(tickRunnable)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing running lets a later start or attach post the tick again.
        running = false
        removeCallbacks(tickRunnable)
    }

    fun setElapseTime(elapseTime: Long) {
        // elapseTime is an epoch time in seconds. The seconds left until then are added to the
        // current elapsedRealtime seconds, together with serverTimeOffset. For example,
        // elapsedRealtime 1000 s, a deadline 3600 s past the current epoch time and an offset of 0
        // give 4600.
        limitTime = SystemClock.elapsedRealtime() / 1000 + (elapseTime - System.currentTimeMillis() / 1000) + RepositoryProvider.store.remoteProvider.client.getHeaderInterceptor().serverTimeOffset
    }

    fun setLimitDuring(during: Long) {
        // during is a number of seconds from now.
        limitTime = SystemClock.elapsedRealtime() / 1000 + during
    }

    private inner class TickRunnable : Runnable {
        override fun run() {
            // Remaining time is recomputed from the clock on each tick, so a late tick does not
            // add drift. Negative values are clamped to 0, which ends the count.
            val elapseTime = limitTime - SystemClock.elapsedRealtime() / 1000
            val displayTime = Math.max(elapseTime, 0L)

            if (displayTime > 0) {
                var displayText: String?
                val pattern = timePattern
                if (pattern == null) {
                    displayText = displayTime.formatTime("%1\$02d:%2\$02d:%3\$02d:%4\$02d")
                } else {
                    if (timeInMinAndSecond) {
                        // Splits the total into days, hours, minutes and seconds, but only minute
                        // and second are passed to the pattern. For example, 3725 s gives 1 h, 2
                        // min, 5 s, and the pattern receives 2 and 5, so hours and days are not
                        // shown.
                        var residue = displayTime + 0L
                        val day = (residue / (60 * 60 * 24)).toInt()
                        if (residue >= 60 * 60 * 24) {
                            residue -= (day * (60 * 60 * 24)).toLong()
                        }
                        val hour = residue / 3600
                        if (residue >= 3600) {
                            residue -= hour * 3600
                        }
                        val minute = residue / 60
                        if (residue >= 60) {
                            residue -= minute * 60
                        }
                        val second = residue
                        val sb = StringBuilder(11)
                        val formatter = Formatter(sb)
                        formatter.format(pattern, minute, second)
                        displayText = sb.toString()
                        formatter.close()
                    } else {
                        displayText = displayTime.formatTime(pattern)
                    }
                }
                var newText = SpannableStringBuilder(displayText)
                if (styled) {
                    // The spans sit at fixed character offsets up to 17, so styled text needs at
                    // least that many characters.
                    newText.setSpan(ColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    newText.setSpan(ColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 5, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    newText.setSpan(ColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 10, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    newText.setSpan(ColorSpan(ContextCompat.getColor(context, R.color.colorAccent)), 15, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                spannableListener?.let {
                    // The listener can return a different builder, and that builder becomes the
                    // displayed text.
                    newText = it.invoke(newText) ?: newText
                }
                text = newText
                // The same runnable reposts itself, so there is one tick chain per run.
                postDelayed(this, 1000)
            } else {
                // Clearing running lets start begin again after a new deadline is set.
                running = false
                onTimerFinishListener?.let {
                    it.invoke()
                } ?: kotlin.run {
                    // "OVER" is shown only when no finish listener is set.
                    text = "OVER"
                }
            }
        }

    }
}
