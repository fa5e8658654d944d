/*
 * The constructor stores the colours the attributes gave. Each setter stores a new colour and
 * applies it at once, so a getter returns the colour last set through it.
 */
package app.framework.common.ui.settings.email.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The verification-code input; its text and highlight colours turn red on a wrong code. */
public class SquarePinField extends AppCompatEditText {
    private int highlightPaintColor;
    private int textPaintColor;

    public SquarePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after super() has applied the XML attributes, so callers can restore these colours
        // after a wrong code.
        textPaintColor = getCurrentTextColor();
        highlightPaintColor = getHighlightColor();
    }

    public int getHighlightPaintColor() {
        return highlightPaintColor;
    }

    public void setHighlightPaintColor(int color) {
        highlightPaintColor = color;
        setHighlightColor(color);
    }

    public int getTextPaintColor() {
        return textPaintColor;
    }

    public void setTextPaintColor(int color) {
        textPaintColor = color;
        setTextColor(color);
    }
}
