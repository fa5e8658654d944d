package widget.decor

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable run of text drawn in the link colour, or in the press colour while the finger is on
 * it (see [LinkTouchHelper]).
 */
abstract class DecorClickableSpan(
    private val linkColor: Int,
    private val pressColor: Int,
    private val underline: Boolean
) : ClickableSpan() {

    private var pressed = false

    fun isPressed(): Boolean = pressed

    fun setPressed(pressed: Boolean) {
        this.pressed = pressed
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (pressed) pressColor else linkColor
        ds.isUnderlineText = underline
    }
}
