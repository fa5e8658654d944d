// Stand-in for AnyLayer (not served here): the popup layer, under the shrunk name the reader code
// uses. q() holds where and what to show; c(binder) adds a binder; l() shows it in a PopupWindow,
// placed against the anchor view when there is one, else at (q().k, q().l) in the window.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import java.util.ArrayList;
import java.util.List;

public class e_2 extends d_2 {
    public final Context m;
    private final View anchor;
    private final Config config = new Config();
    private final List<b_2> binders = new ArrayList<>();
    private PopupWindow window;

    public e_2(Context context) {
        this.m = context;
        this.anchor = null;
    }

    public e_2(View anchor) {
        this.m = anchor.getContext();
        this.anchor = anchor;
    }

    public Config q() {
        return config;
    }

    public e_2 c(b_2 binder) {
        binders.add(binder);
        return this;
    }

    /** Shows the layer. */
    public void l() {
        View parent = anchor != null ? anchor.getRootView() : activity(m).getWindow().getDecorView();
        content = LayoutInflater.from(m).inflate(config.b, null, false);
        for (b_2 binder : binders) binder.a(this);
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int x = Math.round(config.k);
        int y = Math.round(config.l);
        if (anchor != null) {
            int[] at = new int[2];
            anchor.getLocationInWindow(at);
            int left = at[0], top = at[1], right = left + anchor.getWidth(), bottom = top + anchor.getHeight();
            switch (config.i) {
                case TO_LEFT: x = left - width; break;
                case ALIGN_LEFT: x = left; break;
                case ALIGN_RIGHT: x = right - width; break;
                case TO_RIGHT: x = right; break;
                default: x = (left + right - width) / 2;
            }
            switch (config.j) {
                case ABOVE: y = top - height; break;
                case ALIGN_TOP: y = top; break;
                case ALIGN_BOTTOM: y = bottom - height; break;
                case CENTER: y = (top + bottom - height) / 2; break;
                default: y = bottom;
            }
        }
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(config.g);
        if (config.a == DialogLayer.AnimStyle.ALPHA) window.setAnimationStyle(android.R.style.Animation_Toast);
        window.setOnDismissListener(this::notifyDismissed);
        window.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void d() {
        if (window != null) window.dismiss();
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** Where and what the popup shows. */
    public static final class Config {
        /** Show/hide animation. */
        public DialogLayer.AnimStyle a;
        /** Layout of the popup's content. */
        public int b;
        /** Whether a touch outside the popup dismisses it. */
        public boolean g = true;
        /** Side of the anchor the popup sits on. */
        public Align$Direction h = Align$Direction.VERTICAL;
        /** Horizontal place against the anchor. */
        public Align$Horizontal i = Align$Horizontal.CENTER;
        /** Vertical place against the anchor. */
        public Align$Vertical j = Align$Vertical.BELOW;
        /** Position in the window, in pixels, when there is no anchor. */
        public float k;
        public float l;
    }
}
