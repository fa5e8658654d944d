/*
 * Shows a backdrop view and plays a bounce-and-fade reveal on its image, sourced either from a
 * drawable resource or from a URL loaded with Glide. Both methods run the same sequence. X and Y
 * scale bounce from 0 through dips back to 1 over 2000 ms while alpha fades in, then alpha fades
 * to 0 over 500 ms. When the whole set ends, the backdrop is hidden only if the fragment is still
 * visible.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

object FragmentImageAnimator
{
    @JvmStatic
    fun startResourceReveal(
            backdropView: View,
            backdropImageView: ImageView,
            resId: Int,
            fragment: Fragment)
    {
        backdropView.visibility = View.VISIBLE
        backdropImageView.setImageResource(resId)

        //Quake effect
        val scaleX = ObjectAnimator.ofFloat(
                backdropImageView,
                "scaleX",
                0f, 1f, .75f, 1f, .85f, 1f, 1f)
        scaleX.duration = 2000
        val scaleY = ObjectAnimator.ofFloat(
                backdropImageView,
                "scaleY",
                0f, 1f, .75f, 1f, .85f, 1f, 1f)
        scaleY.duration = 2000
        val scrimOut = ObjectAnimator.ofFloat(
                backdropImageView,
                "alpha",
                1f, 0f)
        scrimOut.duration = 500
        // Ten keyframes over 2000 ms: alpha reaches 1 after the first ninth (about 222 ms) and
        // then holds for the rest of the scale bounce.
        val scrimIn = ObjectAnimator.ofFloat(
                backdropImageView,
                "alpha",
                0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f)
        scrimIn.duration = 2000

        val animatorSet = AnimatorSet()
        // scaleX, scaleY and scrimIn start together, and scrimOut starts when scaleX ends at 2000
        // ms, so the set runs about 2500 ms in all.
        animatorSet.play(scaleX)
                .with(scaleY)
                .with(scrimIn)
                .before(scrimOut)
        animatorSet.start()

        animatorSet.addListener(object : AnimatorListenerAdapter()
        {
            override fun onAnimationEnd(animation: Animator)
            {
                // If the fragment is no longer visible, the backdrop is left VISIBLE.
                if (fragment.isVisible)
                {
                    backdropView.visibility = View.GONE
                }
            }
        })
    }

    @JvmStatic
    fun startUrlReveal(
            backdropView: View,
            backdropImageView: ImageView,
            url: String,
            fragment: Fragment)
    {
        backdropView.visibility = View.VISIBLE

        // The Glide load completes asynchronously, so the animation below can begin before the
        // image is in place.
        Glide.with(backdropImageView)
                .load(url)
                .into(backdropImageView)

        //Quake effect
        val scaleX = ObjectAnimator.ofFloat(
                backdropImageView,
                "scaleX",
                0f, 1f, .75f, 1f, .85f, 1f, 1f)
        scaleX.duration = 2000
        val scaleY = ObjectAnimator.ofFloat(
                backdropImageView,
                "scaleY",
                0f, 1f, .75f, 1f, .85f, 1f, 1f)
        scaleY.duration = 2000
        val scrimOut = ObjectAnimator.ofFloat(
                backdropImageView,
                "alpha",
                1f, 0f)
        scrimOut.duration = 500
        val scrimIn = ObjectAnimator.ofFloat(
                backdropImageView,
                "alpha",
                0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f)
        scrimIn.duration = 2000

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleX)
                .with(scaleY)
                .with(scrimIn)
                .before(scrimOut)
        animatorSet.start()

        animatorSet.addListener(object : AnimatorListenerAdapter()
        {
            override fun onAnimationEnd(animation: Animator)
            {
                if (fragment.isVisible)
                {
                    backdropView.visibility = View.GONE
                }
            }
        })
    }
}
