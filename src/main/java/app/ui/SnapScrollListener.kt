/*
 * Fires GravitySnapHelper's snapListener once scrolling settles to idle after movement, but only
 * if findSnapView recorded a snap position.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

class SnapScrollListener(private val snapHelper: GravitySnapHelper) : RecyclerView.OnScrollListener()
{
    override fun onScrollStateChanged(recyclerView: RecyclerView,
                                      newState: Int)
    {
        super.onScrollStateChanged(recyclerView, newState)
        with(snapHelper)
        {
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && snapListener != null
                    && snapPosition != -1
                    && isScrolling)
            {
                snapListener!!.onSnapped()
            }

            // Updated after the check, so the idle transition still sees the earlier scrolling
            // state, and a repeated idle event does not fire again.
            isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        }
    }
}
