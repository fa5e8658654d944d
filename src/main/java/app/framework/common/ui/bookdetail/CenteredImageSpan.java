package app.framework.common.ui.bookdetail;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // save and restore keep the translate from shifting text drawn after this span.
        canvas.save();
        Drawable b = getDrawable();
        // center the drawable vertically between top and bottom of the line
        final int transY = top + (bottom - top - b.getBounds().bottom)/2;
        // For top 0, bottom 60 and a 40-pixel drawable, transY is 10 and the canvas moves down 10.
        // Integer division truncates odd sizes.
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();
        // fm is null when only the width is asked for, and then no metrics are changed.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // make it centered vertically
            int fontheight = pfm.bottom - pfm.top;
            int imageheight = bounds.bottom - bounds.top;
            int y1 = imageheight/2;
            int y2 = fontheight/2;
            // For a font height of 40 and an image height of 20, ascent becomes -30 and descent
            // -10.
            fm.ascent = -(y1+y2);
            fm.descent = y1-y2;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return bounds.right;
    }

}
