/*
 * Coordinates a RecyclerView with an enclosing ViewPager2 on two levels. dispatchTouchEvent
 * toggles ancestor interception on every event from the dominant axis of the latest movement.
 * onTouchEvent switches the cached pager's isUserInputEnabled: it is on for a horizontal list only
 * when the list sits at its edge in the drag direction, and on for other lists when horizontal
 * travel dominates. The pager reference is found on attach and cleared on detach, so pager
 * handling happens only while attached.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class NoConflictRecyclerView : RecyclerView {
  /**
   * Nearest ViewPager2 ancestor while attached, else null, which makes onTouchEvent skip all pager
   * handling.
   */
  private var viewPager: ViewParent? = null
  /**
   * startX/startY are the down point for onTouchEvent; lastX/lastY are the previous event for
   * dispatchTouchEvent.
   */
  private var startX = 0
  private var startY = 0
  private var lastX = 0
  private var lastY = 0

  constructor(context: Context?) : this(context, null, 0)
  constructor(context: Context?, attrs: AttributeSet?, defStyle: Int)
    : super(context!!, attrs, defStyle)

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    val ex = ev.x.toInt()
    val ey = ev.y.toInt()
    when (ev.action) {
      MotionEvent.ACTION_DOWN ->
        parent.requestDisallowInterceptTouchEvent(true)
      MotionEvent.ACTION_MOVE -> {
        // Deltas are per event, so the decision can flip on each move.
        val dx = ex - lastX
        val dy = ey - lastY
        if (abs(dx) > abs(dy)) {
          //滑动方向为左右，拦截事件，不传递给父RecyclerView
          parent.requestDisallowInterceptTouchEvent(true)
        } else {
          //滑动方向为上下，将拦截事件，传递给父RecyclerView
          parent.requestDisallowInterceptTouchEvent(false)
        }
      }
      MotionEvent.ACTION_UP ->
        //up的时候允许父RecyclerView拦截
        parent.requestDisallowInterceptTouchEvent(false)
    }
    // Updated after every action, including down, so the first move measures from the touch-down
    // point.
    lastX = ex
    lastY = ey
    return super.dispatchTouchEvent(ev)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    var p = parent
    while (p != null) {
      //循环向上，找到Viewpager2
      if (p is ViewPager2) {
        viewPager = p
        break
      }
      p = p.parent
    }
  }

  override fun onDetachedFromWindow() {
    viewPager = null
    super.onDetachedFromWindow()
  }

  override fun onTouchEvent(e: MotionEvent): Boolean {
    viewPager?.let {
      val viewPager = it as ViewPager2
      when (e.action) {
        MotionEvent.ACTION_DOWN -> {
          startX = e.x.toInt()
          startY = e.y.toInt()
        }
        MotionEvent.ACTION_MOVE -> {
          // Example: down at x 200, now 150 gives true, so the pager takes input only once the
          // last item is fully visible; moving right requires item 0 fully visible.
          val direction = e.x < startX
          // Throws ClassCastException for other layout managers, and adapter!! below throws with
          // no adapter set.
          val linearLayoutManager = layoutManager as LinearLayoutManager
          if (linearLayoutManager.canScrollHorizontally()) {
            //水平滚动
            val b1 = if (direction) {
              //是否滚动到右边最后一个Item项
              linearLayoutManager.findLastCompletelyVisibleItemPosition() == adapter!!.itemCount - 1
            } else {
              //是否滚动到左边第一个Item项
              linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
            }
            viewPager.isUserInputEnabled = b1
          } else {
            // E.g. dx 40, dy 10 since down enables the pager.
            val dx = e.x.toInt() - startX
            val dy = e.y.toInt() - startY
            //阻止父类拦截事件
            viewPager.isUserInputEnabled = abs(dx) > abs(dy)
          }
        }
        // Re-enabled on up or cancel so the next gesture starts with the pager usable.
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          //方向恢复
          startX = 0
          //事件恢复
          viewPager.isUserInputEnabled = true
        }
      }
    }
    return super.onTouchEvent(e)
  }
}
