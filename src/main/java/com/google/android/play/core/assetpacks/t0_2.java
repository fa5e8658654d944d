package com.google.android.play.core.assetpacks;

import android.view.View;
import android.view.ViewGroup;

/** The search screen's touch-target lookup. */
public final class t0_2 {
    private t0_2() {
    }

    /**
     * The deepest visible view under the point (window coordinates, as MotionEvent.getX/getY give
     * them to an Activity), the topmost child first; null when the point is outside view.
     */
    public static View g(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (x < location[0] || y < location[1] || x >= location[0] + view.getWidth() || y >= location[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View target = g(group.getChildAt(i), x, y);
                if (target != null) {
                    return target;
                }
            }
        }
        return view;
    }
}
