/*
 * Ends a left slide-out. On end it hides the view, restores translation 0 and alpha 1 for the next
 * slide-in, and clears leftOutAnimator. Cancel only clears the field.
 */
package app.framework.common.ui.settings.email

import android.animation.Animator
import android.view.View

class LeftSlideOutListener(
    private val view: View,
    private val fragment: EmailBaseFragment<*>
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.GONE
        view.translationX = 0f
        view.alpha = 1f
        fragment.leftOutAnimator = null
    }

    override fun onAnimationCancel(animator: Animator) {
        fragment.leftOutAnimator = null
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
