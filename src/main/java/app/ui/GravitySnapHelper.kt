/*
 * Snaps a RecyclerView with a LinearLayoutManager so the settled item lines up with a start, end,
 * top, bottom or center edge. attachToRecyclerView installs a SnapScrollListener and reads the
 * layout direction. findSnapView picks the child nearest the chosen edge and stores its adapter
 * position in snapPosition. The scroll listener reads that position when scrolling goes idle and
 * then calls snapListener. calculateDistanceToFinalSnap returns the offset that moves that child
 * into place, and calculateScrollDistance can bound a fling by a fixed distance or a fraction of
 * the view size.
 */
package app.ui

import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import java.util.Locale

/**
 * gravity is validated once in init. snapToEnd lets findEdgeChild still return a target when the
 * list already sits at its edge.
 */
class GravitySnapHelper(
        private var gravity: Int,
        var snapToEnd: Boolean = false
)
    : LinearSnapHelper()
{
    /**
     * Read from the default locale at attach time, and only for START or END gravity; for other
     * gravities it stays false.
     */
    private var isRtl: Boolean = false
    /**
     * Adapter position of the view last returned by findSnapView, or RecyclerView.NO_POSITION when
     * none was found.
     */
    var snapPosition: Int = 0

    /**
     * Written by SnapScrollListener: true while the scroll state is anything other than idle.
     */
    var isScrolling: Boolean = false
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    private var recyclerView: RecyclerView? = null
    private val scrollListener : SnapScrollListener = SnapScrollListener(this)

    /**
     * Divided by densityDpi in the smooth scroller to get milliseconds per pixel.
     */
    private var millisecondsPerInch = 100f
    /**
     * A value of -1 means unset. When both this and flingFraction are unset,
     * calculateScrollDistance defers to the superclass.
     */
    private var fixedFlingDistance = -1
    private var flingFraction = -1f

    var snapListener: SnapListener? = null

    init
    {
        // Only the single constants pass, so a combined value such as START or TOP is rejected.
        if (gravity != Gravity.START
                && gravity != Gravity.END
                && gravity != Gravity.BOTTOM
                && gravity != Gravity.TOP
                && gravity != Gravity.CENTER)
        {
            throw IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP | CENTER constants")
        }

        snapListener = null
    }

    private fun getHorizontalHelper(layoutManager:
                                    LayoutManager): OrientationHelper
    {
        var horizontalHelper = horizontalHelper

        // Rebuilt whenever the cached helper's layoutManager differs from this one, so a swapped
        // layout manager never reuses a stale helper.
        if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager)
        {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            this.horizontalHelper = horizontalHelper
        }

        return horizontalHelper as OrientationHelper
    }

    private fun getVerticalHelper(layoutManager: LayoutManager): OrientationHelper
    {
        var verticalHelper = verticalHelper

        if (verticalHelper == null || verticalHelper.layoutManager != layoutManager)
        {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            this.verticalHelper = verticalHelper
        }

        return verticalHelper as OrientationHelper
    }

    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?)
    {
        // Removes the listener from any previously attached RecyclerView, so repeated attaches
        // never leave it registered on an old view.
        this.recyclerView?.removeOnScrollListener(scrollListener)

        if (recyclerView != null)
        {
            // SnapHelper.attachToRecyclerView throws IllegalStateException if a fling listener is
            // already set, so it is cleared first.
            recyclerView.onFlingListener = null

            if (gravity == Gravity.START
                    || gravity == Gravity.END)
            {
                isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                        View.LAYOUT_DIRECTION_RTL
            }

            recyclerView.addOnScrollListener(scrollListener)
            // Must be set before the super call, because the superclass may snap immediately, and
            // findSnapView dereferences this field with !!.
            this.recyclerView = recyclerView
        }
        else
        {
            this.recyclerView = null
        }

        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager:
                   LayoutManager, targetView: View): IntArray?
    {
        // Center alignment is left to LinearSnapHelper.
        if (gravity == Gravity.CENTER)
        {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView)
        }

        val out = IntArray(2)

        if (layoutManager !is LinearLayoutManager)
        {
            // For a non-linear manager the result is {0, 0}, so no snap movement happens.
            return out
        }

        if (layoutManager.canScrollHorizontally())
        {
            // START in LTR and END in RTL both align the child's decorated start.
            if ((isRtl && gravity == Gravity.END)
                    || (!isRtl && gravity == Gravity.START))
            {
                val horizontalHelper = getHorizontalHelper(layoutManager)
                val distance = horizontalHelper.getDecoratedStart(targetView)
                // If the child's start is at least half the start padding, it moves to sit just
                // inside the padding; otherwise it moves to 0. For example, with padding 40, a
                // start of 100 gives 60 and a start of 10 gives 10.
                out[0] = if (distance >= horizontalHelper.getStartAfterPadding() / 2)
                {
                    distance - horizontalHelper.getStartAfterPadding()
                }
                else
                {
                    distance
                }
            }
            else
            {
                val horizontalHelper = getHorizontalHelper(layoutManager)
                // END in LTR and START in RTL align the child's end through distanceToStart.
                out[0] = distanceToStart(targetView, horizontalHelper)
            }
        }
        else if (layoutManager.canScrollVertically())
        {
            if (gravity == Gravity.TOP)
            {
                val verticalHelper = getVerticalHelper(layoutManager)
                val distance = verticalHelper.getDecoratedStart(targetView)
                out[1] = if (distance >= verticalHelper.getStartAfterPadding() / 2)
                {
                    distance - verticalHelper.getStartAfterPadding()
                }
                else
                {
                    distance
                }
            }
            else
            {
                // BOTTOM aligns the child's end.
                val verticalHelper = getVerticalHelper(layoutManager)
                out[1] = distanceToStart(targetView, verticalHelper)
            }
        }

        return out
    }

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray
    {
        val recyclerView = recyclerView

        // The custom fling runs only when attached, when an earlier snap lookup has created an
        // orientation helper, and when a fixed distance or fraction is set.
        if (recyclerView != null
                && (horizontalHelper != null || verticalHelper != null)
                && (fixedFlingDistance != -1 || flingFraction != -1f))
        {
            val out = IntArray(2)
            val context = recyclerView.context
            val scroller = Scroller(context, DecelerateInterpolator())

            var distance = if (fixedFlingDistance == -1)
            {
                Integer.MAX_VALUE
            }
            else
            {
                fixedFlingDistance
            }

            // A fraction overrides any fixed distance, and the vertical helper takes precedence if
            // both are cached. For example, a height of 1000 and a fraction of 0.5 bound the fling
            // to ±500 px.
            if (flingFraction != -1f)
            {
                distance = when
                {
                    verticalHelper != null -> (recyclerView.height * flingFraction).toInt()
                    horizontalHelper != null -> (recyclerView.width * flingFraction).toInt()
                    else -> Integer.MAX_VALUE
                }
            }

            // Flings from the origin with the given velocity, clamped to ±distance on both axes.
            // finalX and finalY give the projected travel.
            scroller.fling(
                    0,
                    0,
                    velocityX,
                    velocityY,
                    -distance,
                    distance,
                    -distance,
                    distance)

            out[0] = scroller.finalX
            out[1] = scroller.finalY

            return out
        }

        return super.calculateScrollDistance(velocityX, velocityY)
    }

    override fun createScroller(layoutManager: LayoutManager): RecyclerView.SmoothScroller?
    {
        // No smooth scroller is returned when not attached or when layoutManager is not a
        // RecyclerView.SmoothScroller.ScrollVectorProvider.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider || recyclerView == null)
        {
            return null
        }

        return object : LinearSmoothScroller(recyclerView!!.context)
        {
            override fun onTargetFound(
                    targetView: View,
                    state: RecyclerView.State,
                    action: RecyclerView.SmoothScroller.Action)
            {
                // The helper may have been detached by the time a target is found; in that case
                // the action is left unchanged.
                val view = recyclerView ?: return
                val layoutManager = view.layoutManager ?: return
                // The override returns an array on every non-CENTER path, and the CENTER path goes
                // to LinearSnapHelper.
                val snapDistances = this@GravitySnapHelper.calculateDistanceToFinalSnap(layoutManager, targetView)!!
                val distanceX = snapDistances[0]
                val distanceY = snapDistances[1]
                // The duration is based on the larger axis distance. A zero time, meaning no
                // movement, leaves the action untouched.
                val time = calculateTimeForDeceleration(Math.max(Math.abs(distanceX), Math.abs(distanceY)))

                if (time > 0)
                {
                    action.update(distanceX, distanceY, time, mDecelerateInterpolator)
                }
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float
            {
                // For example, at 480 dpi each pixel takes 100 / 480 ≈ 0.21 ms.
                return millisecondsPerInch / displayMetrics.densityDpi
            }
        }
    }

    override fun findSnapView(layoutManager: LayoutManager): View?
    {
        // TOP and BOTTOM reuse the START and END edge logic on the vertical axis.
        val snapView: View? = when (gravity)
        {
            Gravity.START ->
            {
                val horizontalHelper = getHorizontalHelper(layoutManager)
                findEdgeChild(
                        layoutManager,
                        horizontalHelper,
                        Gravity.START)
            }

            Gravity.END ->
            {
                val horizontalHelper = getHorizontalHelper(layoutManager)
                findEdgeChild(
                        layoutManager,
                        horizontalHelper,
                        Gravity.END)
            }

            Gravity.TOP ->
            {
                val verticalHelper = getVerticalHelper(layoutManager)
                findEdgeChild(
                        layoutManager,
                        verticalHelper,
                        Gravity.START)
            }

            Gravity.BOTTOM ->
            {
                val verticalHelper = getVerticalHelper(layoutManager)
                findEdgeChild(
                        layoutManager,
                        verticalHelper,
                        Gravity.END)
            }

            Gravity.CENTER -> when
            {
                layoutManager.canScrollHorizontally() ->
                {
                    val horizontalHelper = getHorizontalHelper(layoutManager)
                    findEdgeChild(
                            layoutManager,
                            horizontalHelper,
                            Gravity.CENTER)
                }

                else ->
                {
                    val verticalHelper = getVerticalHelper(layoutManager)
                    findEdgeChild(
                            layoutManager,
                            verticalHelper,
                            Gravity.CENTER)
                }
            }

            else -> null
        }

        // SnapScrollListener reads this value. NO_POSITION (-1) stops it from calling onSnapped.
        snapPosition = if (snapView != null)
        {
            recyclerView!!.getChildAdapterPosition(snapView)
        }
        else
        {
            RecyclerView.NO_POSITION
        }

        return snapView
    }

    /**
     * Returns the attached child whose start, end or midpoint lies closest to the requested edge
     * or center. It returns null when there are no children, when the manager is not linear, or
     * when the list is already at its edge and snapToEnd is false.
     */
    private fun findEdgeChild(
            layoutManager: LayoutManager,
            axisHelper: OrientationHelper,
            edgeGravity: Int): View?
    {
        val childCount = layoutManager.childCount
        var edgeView: View? = null

        if (childCount == 0 || layoutManager !is LinearLayoutManager)
        {
            return null
        }

        // Uses the class gravity, not edgeGravity. For START or TOP unreversed, and END or BOTTOM
        // reversed, it checks whether the last item is fully visible. For CENTER it checks either
        // end, and otherwise it checks whether the first item is fully visible.
        val callback: () -> Boolean = {
            when
            {
                !layoutManager.reverseLayout
                        && gravity == Gravity.START
                        || layoutManager.reverseLayout
                        && gravity == Gravity.END
                        || !layoutManager.reverseLayout
                        && gravity == Gravity.TOP
                        || layoutManager.reverseLayout
                        && gravity == Gravity.BOTTOM ->
                {
                    layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
                }

                gravity == Gravity.CENTER ->
                {
                    layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                            || layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
                }

                else -> layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            }
        }

        //At the edge of the list there is nothing to snap to, unless snapToEnd is set
        if (callback() && snapToEnd.not())
        {
            return null
        }

        var minDistance = Integer.MAX_VALUE

        // With clipToPadding, this is the start padding plus half the inner space: for example,
        // padding 20 and space 400 give 220. Otherwise it is half the end coordinate.
        val center = when
        {
            layoutManager.clipToPadding -> axisHelper.getStartAfterPadding() + axisHelper.getTotalSpace() / 2
            else -> axisHelper.getEnd() / 2
        }

        // For CENTER both flags are false, so distance is measured from the child's midpoint to
        // center.
        val directionIsStart = edgeGravity == Gravity.START && !isRtl
                || edgeGravity == Gravity.END && isRtl
        val directionIsEnd = edgeGravity == Gravity.START && isRtl
                || edgeGravity == Gravity.END && !isRtl

        for (i in 0 until childCount)
        {
            val child = layoutManager.getChildAt(i)
            val distance = when
            {
                directionIsEnd -> Math.abs(
                        axisHelper.getDecoratedEnd(child)
                                - axisHelper.getEnd())

                // Measured from coordinate 0, not from the padded start.
                directionIsStart -> Math.abs(axisHelper.getDecoratedStart(child))

                else -> Math.abs(
                        axisHelper.getDecoratedStart(child)
                                + axisHelper.getDecoratedMeasurement(child) / 2 - center)
            }

            // The strict < keeps the earliest child in layout order when distances tie.
            if (distance < minDistance)
            {
                minDistance = distance
                edgeView = child
            }
        }

        return edgeView
    }

    /**
     * Returns the offset that aligns the view's end. If the end lies past the middle of the end
     * padding, the view moves to the outer end; otherwise it moves to the padded end. For example,
     * with getEnd 1000 and endAfterPadding 960 the threshold is 980, so an edge at 990 gives -10
     * and an edge at 970 gives 10.
     */
    private fun distanceToStart(targetView: View,
                                helper: OrientationHelper): Int
    {
        val edge = helper.getDecoratedEnd(targetView)

        return when (edge >= helper.getEnd() - (helper.getEnd() - helper.getEndAfterPadding()) / 2)
        {
            true -> helper.getDecoratedEnd(targetView) - helper.getEnd()

            else -> edge - helper.getEndAfterPadding()
        }
    }

    /**
     * SnapScrollListener calls this when scrolling stops with a snap position recorded.
     */
    interface SnapListener
    {
        fun onSnapped()
    }
}
