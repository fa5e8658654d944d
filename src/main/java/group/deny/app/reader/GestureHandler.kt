/*
 * Adapts Android's GestureDetector to a listener whose scroll and fling always receive a non-null
 * first event: the detector's callbacks forward each gesture to Listener, and the page view feeds
 * touches in through onTouchEvent.
 */
package group.deny.app.reader

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * The page view's touch gestures: a GestureDetector ([detector]) that hands each gesture to
 * [listener]. A scroll or fling without its down event is dropped.
 */
class GestureHandler(context: Context, private val listener: Listener) {

    interface Listener {
        fun onDown(e: MotionEvent): Boolean

        fun onShowPress(e: MotionEvent)

        fun onSingleTapUp(e: MotionEvent): Boolean

        fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean

        fun onLongPress(e: MotionEvent)

        fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean
    }

    val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = listener.onDown(e)

        override fun onShowPress(e: MotionEvent) = listener.onShowPress(e)

        override fun onSingleTapUp(e: MotionEvent): Boolean = listener.onSingleTapUp(e)

        // A false result means the scroll is not consumed; the short-circuit keeps the listener
        // from being called at all.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
            e1 != null && listener.onScroll(e1, e2, distanceX, distanceY)

        override fun onLongPress(e: MotionEvent) = listener.onLongPress(e)

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
            e1 != null && listener.onFling(e1, e2, velocityX, velocityY)
    })

    /**
     * Every touch, from ACTION_DOWN on, must be passed here; the result is whatever the matching
     * listener method returned.
     */
    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
