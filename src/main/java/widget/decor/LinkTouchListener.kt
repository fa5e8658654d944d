/*
 * Turns touches on a TextView into presses and clicks on DecorClickableSpan spans. Each event
 * refreshes the helper's layout and offsets, maps the touch point into layout coordinates and
 * finds the line under it. A down on a span marks it pressed and stores it in the helper, and a
 * later up clicks the stored span. A cancel or a touch outside the text clears the press. Events
 * are consumed only when a span is pressed or clicked.
 */
package widget.decor

import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class LinkTouchListener(val helper: LinkTouchHelper) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val textView = v as TextView
        val layout = textView.layout
        if (layout != null) {
            helper.layout = layout
            // Padding and scroll move the view-relative point into layout coordinates: with 20px
            // left padding and no scroll, event x 25 becomes x 5.
            helper.offsetX = (textView.totalPaddingLeft + textView.scrollX).toFloat()
            helper.offsetY = (textView.totalPaddingTop + textView.scrollY).toFloat()
            val layout = helper.layout
            val text = layout!!.text
            if (text is Spanned) {
                val action: Int = event.action and MotionEvent.ACTION_MASK
                val x = (event.x - helper.offsetX).toInt()
                val y = (event.y - helper.offsetY).toInt()
                if (x in 0 until helper.layout!!.width && y >= 0 && y < helper.layout!!.height) {
                    val line = helper.layout!!.getLineForVertical(y)
                    val left = helper.layout!!.getLineLeft(line)
                    val right = helper.layout!!.getLineRight(line)
                    // Touches in the blank space beside a short line are rejected here, since
                    // getOffsetForHorizontal would map them to the line's nearest character.
                    if (x < left || x > right) {
                        helper.clearSelection()
                        return false
                    } else {
                        if (action == MotionEvent.ACTION_DOWN) {
                            val offset = helper.layout!!.getOffsetForHorizontal(line, x.toFloat())
                            val spans = text.getSpans(
                                offset, offset,
                                DecorClickableSpan::class.java
                            )
                            if (spans.isEmpty()) {
                                return false
                            } else {
                                // When several spans cover this offset, only the first one
                                // returned is pressed.
                                val span = spans[0]
                                span.setPressed(true)
                                helper.pressedSpan = span
                                helper.view.invalidate()
                                return true
                            }
                        } else if (action == MotionEvent.ACTION_UP) {
                            // An up with no span stored from a down is not consumed.
                            val span = helper.pressedSpan ?: return false
                            span.onClick(helper.view)
                            helper.clearSelection()
                            return true
                        } else if (action == MotionEvent.ACTION_CANCEL) {
                            helper.clearSelection()
                            return false
                        } else {
                            return false
                        }
                    }
                } else {
                    helper.clearSelection()
                    return false
                }
            }
        }
        return false
    }
}
