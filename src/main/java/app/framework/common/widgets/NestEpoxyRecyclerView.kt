/*
 * An Epoxy RecyclerView that decides, gesture by gesture, whether its parent may intercept
 * touches. On down it blocks the parent. On each move the parent stays blocked if the item under
 * the down point holds a CarouselNoSnapModel or CarouselPagerSnapModel. Otherwise the parent may
 * intercept only a mostly horizontal drag, and only while no child has asked to block
 * interception. Up and cancel release the parent.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import app.framework.common.ui.home.epoxy_models.CarouselNoSnapModel
import app.framework.common.ui.home.epoxy_models.CarouselPagerSnapModel
import kotlin.math.abs

class NestEpoxyRecyclerView(context: Context, attrs: AttributeSet?) : EpoxyRecyclerView(context, attrs) {
    private var downX = 0
    private var downY = 0

    private var disallowIntercept = false
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = it.x.toInt()
                    downY = it.y.toInt()
                    // Reset on every gesture so that an earlier child request does not carry over.
                    disallowIntercept = false
                    disallowParentIntercept(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = it.x.toInt()
                    val moveY = it.y.toInt()
                    val disX = abs(moveX - downX)
                    val disY = abs(moveY - downY)
                    // The child is found at the down point, not at the current finger position, so
                    // the decision follows the item where the gesture started.
                    val view = findChildViewUnder(downX.toFloat(), downY.toFloat())
                    if (view != null && getChildViewHolder(view) is EpoxyViewHolder) {
                        val epoxyViewHolder = getChildViewHolder(view) as EpoxyViewHolder
                        if (epoxyViewHolder.model is CarouselNoSnapModel) {
                            disallowParentIntercept(true)
                            return super.dispatchTouchEvent(ev)
                        }
                    }
                    if (view != null && getChildViewHolder(view) is EpoxyViewHolder) {
                        val epoxyViewHolder = getChildViewHolder(view) as EpoxyViewHolder
                        if (epoxyViewHolder.model is CarouselPagerSnapModel) {
                            disallowParentIntercept(true)
                            return super.dispatchTouchEvent(ev)
                        }
                    }
                    // For example, 30 px across and 10 px down gives 30 > 20, so the parent may
                    // take the drag; 15 px across and 10 px down keeps it blocked.
                    if (disX > disY * 2 && !disallowIntercept) {
                        disallowParentIntercept(false)
                    } else {
                        disallowParentIntercept(true)
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    disallowParentIntercept(false)
                }
                MotionEvent.ACTION_UP -> {
                    disallowParentIntercept(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Calls the parent directly, so this view's own override and its disallowIntercept field are
     * left unchanged.
     */
    private fun disallowParentIntercept(disallowIntercept: Boolean) {
        parent.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * When a child passes this request up, the flag is recorded here and read on the next move.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
        this.disallowIntercept = disallowIntercept
    }
}
