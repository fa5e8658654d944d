/*
 * Keeps a RecyclerView nested in a ViewPager2 from fighting the pager over drags. After the
 * RecyclerView handles each touch event, the nearest ViewPager2 ancestor is looked up, and
 * requestDisallowInterceptTouchEvent on the parent is toggled. The outcome depends on the movement
 * since touch-down and on whether this list can still scroll along the pager's axis. The
 * intercepted flag carries the decision across moves until the next down.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * To avoid conflicts between RecyclerView and ViewPager2
 */
class NestedScrollableRecyclerView(context: Context, attrs: AttributeSet?) :
  RecyclerView(context, attrs) {

  /**
   * startX/startY hold the ACTION_DOWN position; every move measures from here, not from the
   * previous event.
   */
  private var startX = 0f
  private var startY = 0f
  private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  /**
   * Latches true once this view claims a drag, and only the next ACTION_DOWN clears it.
   */
  private var intercepted = false

  /**
   * Walks up the ancestors on every access; with no ViewPager2 above, dispatchTouchEvent changes
   * nothing.
   */
  private val parentViewPager: ViewPager2?
    get() {
      var v: View? = parent as? View
      while (v != null && v !is ViewPager2) {
        val parent = v.parent
        v = parent as? View
      }
      return v as? ViewPager2
    }

  override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
    return super.onInterceptTouchEvent(e)
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    val result = super.dispatchTouchEvent(ev)

    parentViewPager?.let { viewPager2 ->
      val orientationViewPager2 = viewPager2.orientation
      // Both checks ask whether this RecyclerView, not the pager, can scroll along the pager's
      // axis; if it can scroll neither way, interception is left alone.
      val parentCanScrollBackward = canScrollInOrientation(orientationViewPager2, -1f)
      val parentCanScrollForward = canScrollInOrientation(orientationViewPager2, 1f)
      if (parentCanScrollBackward || parentCanScrollForward) {
        if (ev.action == MotionEvent.ACTION_DOWN) {
          startX = ev.x
          startY = ev.y
          intercepted = false
          parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
          val dx: Float = ev.x - startX
          val dy: Float = ev.y - startY
          val rvScrollOrientation = if (
            orientationViewPager2 == ViewPager2.ORIENTATION_HORIZONTAL
          ) {
            1
          } else {
            0
          } // 1 vertical, 0 horizontal

          // The pager's axis is weighted by half. Example, horizontal pager, slop 16, dx 30, dy
          // 20: aX is 15, aY is 20.
          val aX: Float = abs(dx) * if (rvScrollOrientation != 0) 0.5f else 1f
          val aY: Float = abs(dy) * if (rvScrollOrientation == 0) 0.5f else 1f

          if ((aX > touchSlop) || (aY > touchSlop)) {
            // In the example aY > aX yields 1, which equals rvScrollOrientation, so the ancestors
            // may intercept.
            if (!intercepted && rvScrollOrientation == if (aY > aX) 1 else 0) {
              parent.requestDisallowInterceptTouchEvent(false)
            } else {
              // Otherwise the view claims the gesture only if it can still scroll the way the
              // finger moves along the pager's axis; if it can't, the pager may take over.
              if (!intercepted &&
                canScrollInOrientation(
                  orientationViewPager2,
                  if (rvScrollOrientation == 0) dy else dx
                )
              ) {
                intercepted = true
                parent.requestDisallowInterceptTouchEvent(true)
              } else if (!intercepted) {
                parent.requestDisallowInterceptTouchEvent(false)
              }
            }
          }
        }
      }
    }
    return result
  }

  /**
   * Negates the delta's sign: a positive diff (finger right or down) checks direction -1, a
   * negative one direction 1. Orientations other than the two ViewPager2 constants throw
   * IllegalArgumentException.
   */
  fun canScrollInOrientation(orientation: Int, diff: Float): Boolean {
    val direction = -sign(diff).toInt()
    when (orientation) {
      ViewPager2.ORIENTATION_HORIZONTAL -> return canScrollHorizontally(direction)
      ViewPager2.ORIENTATION_VERTICAL -> return canScrollVertically(direction)
      else -> throw IllegalArgumentException()
    }
  }
}
