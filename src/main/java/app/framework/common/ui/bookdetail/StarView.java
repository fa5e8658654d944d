/*
 * Five stars sit side by side, each sized to the smaller of the view's height and a fifth of its
 * width. Every star is drawn gray first, then drawn again in the fill color, clipped to the filled
 * share of its width. setRating clamps the value and redraws. Touches change the rating through
 * onTouchEvent, and only while a listener is set and the view is enabled.
 */
package app.framework.common.ui.bookdetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars filled up to the rating (0 to 5, fractions fill part of a star). Once a rating
 * listener is set, touching a star sets the rating to that star.
 */
public class StarView extends View {
    private static final int STARS = 5;

    public interface OnRatingChangeListener {
        void onRatingChange(float rating);
    }

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingChangeListener listener;

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.parseColor("#FFFFAA00"));
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Out-of-range input is clamped rather than rejected: 7 becomes 5 and -2 becomes 0.
        // invalidate then schedules a redraw with the new fill.
        this.rating = Math.max(0f, Math.min(STARS, rating));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star wants 16dp, so at density 2 the view asks for 160 by 32 pixels. resolveSize
        // lets an exact or at-most spec from the parent override that.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In a 200 by 30 view a fifth of the width is 40, so each star is 30 pixels and the row is
        // left-aligned.
        float size = Math.min(getHeight(), getWidth() / (float) STARS);
        for (int i = 0; i < STARS; i++) {
            star.reset();
            float cx = size * i + size / 2, cy = size / 2, r = size / 2;
            for (int p = 0; p < 10; p++) {
                // There are ten points 36 degrees apart, starting straight up. Even points sit at
                // the full radius and odd points at 0.4 of it, which gives five tips.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (radius * Math.cos(angle)), y = cy + (float) (radius * Math.sin(angle));
                if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            canvas.drawPath(star, emptyPaint);
            // At rating 3.5, stars 0 to 2 get a fill of 1, star 3 gets 0.5 (only its left half is
            // clipped in), and star 4 gets 0, so it is skipped.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0) {
                // save and restore keep the clip to this one star, so the next star draws
                // unclipped.
                canvas.save();
                canvas.clipRect(size * i, 0, size * i + size * fill, size);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float size = Math.min(getHeight(), getWidth() / (float) STARS);
            // With 30-pixel stars, x 65 gives 2.17, rounded up to 3. x 0 still gives 1, and a
            // touch right of the last star gives 5.
            float newRating = Math.max(1, Math.min(STARS, (int) Math.ceil(event.getX() / size)));
            // The listener fires only when the star under the finger changes, so a drag within one
            // star reports once.
            if (newRating != rating) {
                setRating(newRating);
                listener.onRatingChange(newRating);
            }
        }
        // Returning true on the down event keeps the move events coming for the drag.
        return true;
    }
}
