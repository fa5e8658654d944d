package app.framework.common.widgets.swipedismiss

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding.NotifierViewBinding as NotifierViewLayoutBinding
import app.statusbar.DensityUtils
import app.statusbar.StatusBarUtils2

class NotifierView constructor(context: Context) :
    FrameLayout(context, null, 0), View.OnClickListener {

    private var binding: NotifierViewLayoutBinding

    private val instanceId: Int
    private var autoHideDelay: Long = 0

    init {

        id = R.id.notifier_container

        // Full width with 8dp margins on every side. setMargin replaces these params entirely.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val dp8 = DensityUtils.dpToPx(8)
        params.setMargins(dp8, dp8, dp8, dp8)
        this.layoutParams = params

        // Inflated without a parent and then added as this view's only child.
        binding = NotifierViewLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)

        ViewCompat.setTranslationZ(this, 2.1474836E9f)

        ViewCompat.setElevation(this, DensityUtils.dpToPxFloat(6.0F))

        // Children may draw outside this view's bounds and padding.
        clipToPadding = false
        clipChildren = false

        val padding = DensityUtils.dpToPx(4)
        setPadding(padding, padding, padding, padding)

        setOnClickListener(this)

        // instanceId holds the status bar height.
        instanceId = StatusBarUtils2.getStatusBarHeight()
    }

    /**
     * Sets an onClickListener on the button inside the message bar
     */
    fun setOnButtonClickListener(listener: View.OnClickListener) {
        binding.notifierViewButton.setOnClickListener(listener)
    }

    /**
     * Sets the text for the message bar
     */
    fun setMessage(message: CharSequence) {
        binding.notifierViewMessage.text = message
    }

    /**
     * Sets the icon for the message bar
     */
    fun setIcon(@DrawableRes icon: Int) {
        binding.notifierViewIcon.setImageResource(icon)
    }

    /**
     * Stores the auto-hide delay
     */
    fun setAutoHide(autoHideDelay: Long) {
        this.autoHideDelay = autoHideDelay
    }

    /**
     * Set margins for the NotifierView
     * @param margin Sets all margins the same
     */
    fun setMargin(margin: Int) {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.setMargins(margin, margin, margin, margin)
        this.layoutParams = params
    }

    /**
     * Runs the animation to Hide the MessageBar
     */
    fun hide() {
        // Slides up by the view's own height, for example 120px gives translationY -120, and
        // becomes GONE only when the slide finishes.
        this.animate()
            .withEndAction {
                visibility = View.GONE
            }
            .withStartAction(
                Runnable {

                }
            ).translationY(-this.height.toFloat())
            .setStartDelay(0)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    /**
     * Immediately dismiss/hide the MessageBar
     */
    fun dismissImmediately() {
        // Cancelling drops the pending end action of hide(), so GONE is set here directly.
        this.animate().cancel()
        this.visibility = View.GONE
        this.post {
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so it runs after layout, when measuredHeight is known. The view starts fully
        // above its resting position.
        this.post {
            this.translationY = -binding.root.measuredHeight.toFloat()
        }
    }

    /**
     * Hides the MessageBar when it is clicked.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Stops any running animation before hide() starts a new one from the current position.
        this.animate().cancel()
        hide()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Cancels any running animation
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ensures no end action runs after detach.
        this.animate().cancel()
    }

    /**
     * Hide MessageBar by default
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the first measure pass moves the view up by its full height; a later relayout keeps
        // its current position.
        if (!ViewCompat.isLaidOut(this)) {
            setTranslationY(-measuredHeight.toFloat())
        }
    }

    companion object {
        const val NO_ID = 0
    }
}
