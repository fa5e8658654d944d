/*
 * Slides email-screen views on and off horizontally, pairing a 400 ms translation with an alpha
 * change. Each slide method builds an ObjectAnimator, starts it and keeps it in the matching
 * field. Its listener nulls that field on end or cancel, so a non-null field marks an animation
 * that may still be running. Slide-outs hand their end handling to LeftSlideOutListener or
 * RightSlideOutListener, which hide the view and reset it. onDestroyView cancels whichever of the
 * four stored animators is still running.
 */
package app.framework.common.ui.settings.email

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment

abstract class EmailBaseFragment<VB : ViewBinding> : BaseFragment<VB>() {
    companion object {
        private const val VISIBLE = View.VISIBLE
    }

    /**
     * Read once, on first use, from the display width in pixels. requireContext means the first
     * slide must happen while the fragment is attached. On a 1080-pixel display a left slide-in
     * runs translationX from -1080 to 0.
     */
    val mScreenWidth by lazy {
        requireContext().resources.displayMetrics.widthPixels.toFloat()
    }

    /**
     * Each of these four fields is written right after start() and nulled by its listener.
     * onDestroyView reads them to find work to cancel.
     */
    var leftInAnimator: ObjectAnimator? = null

    var rightInAnimator: ObjectAnimator? = null

    var leftOutAnimator: ObjectAnimator? = null

    var rightOutAnimator: ObjectAnimator? = null

    fun slideInFromLeft(view: View) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -mScreenWidth, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 1.0f)
        ).apply {
            duration = 400
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    leftInAnimator = null
                }

                override fun onAnimationCancel(animator: Animator) {
                    leftInAnimator = null
                }

                // The view is placed off-screen before it is made visible, so a GONE view appears
                // only at the start position and never flashes at 0.
                override fun onAnimationStart(animator: Animator) {
                    view.translationX = -mScreenWidth
                    view.visibility = VISIBLE
                }
            })
        }
        animator.start()
        leftInAnimator = animator
    }

    fun slideInFromRight(view: View) {
        // Alpha goes from 1 to 1 here, so only the translation changes, unlike the left slide-in,
        // which fades in from 0.5.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, mScreenWidth, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 1.0f)
        ).apply {
            duration = 400
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    rightInAnimator = null
                }

                override fun onAnimationCancel(animator: Animator) {
                    rightInAnimator = null
                }

                override fun onAnimationStart(animator: Animator) {
                    view.translationX = mScreenWidth
                    view.visibility = VISIBLE
                }
            })
        }
        animator.start()
        rightInAnimator = animator
    }

    /**
     * Fades to 0.2 while moving off. LeftSlideOutListener then hides the view and restores its
     * translation and alpha.
     */
    fun slideOutToLeft(view: View) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -mScreenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.2f)
        ).apply {
            duration = 400
            addListener(LeftSlideOutListener(view, this@EmailBaseFragment))
        }
        animator.start()
        leftOutAnimator = animator
    }

    /**
     * Same as slideOutToLeft in the other direction, but it fades only to 0.4.
     */
    fun slideOutToRight(view: View) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, mScreenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.4f)
        ).apply {
            duration = 400
            addListener(RightSlideOutListener(view, this@EmailBaseFragment))
        }
        animator.start()
        rightOutAnimator = animator
    }

    /**
     * cancel() runs each listener's onAnimationCancel, which nulls the field. The isRunning check
     * leaves finished animators untouched.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        leftInAnimator?.also {
            if (it.isRunning) it.cancel()
        }
        rightInAnimator?.also {
            if (it.isRunning) it.cancel()
        }
        rightOutAnimator?.also {
            if (it.isRunning) it.cancel()
        }
        leftOutAnimator?.also {
            if (it.isRunning) it.cancel()
        }
    }
}
