package app.framework.common.ui.library

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import start.Screen

/** A finger on row [position] (of the adapter's data) of [list]: a tap, or held for a long press. */
fun Screen.pressRow(list: RecyclerView, position: Int, long: Boolean = false) {
    val at = position + (list.adapter as BaseQuickAdapter<*, *>).headerLayoutCount
    list.scrollToPosition(at)
    settle(300)
    val row = list.layoutManager!!.findViewByPosition(at) ?: error("row $position is not shown\n${text()}")
    val x = (row.left + row.right) / 2f
    val y = (row.top + row.bottom) / 2f
    val down = SystemClock.uptimeMillis()
    list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    if (long) settle(1000)
    list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    settle()
}
