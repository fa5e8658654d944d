// Stand-in for AnyLayer (not served here): the layer base class, under the shrunk name the reader
// code uses. e(id) finds a view in the shown layer (null before it is shown), d() dismisses it,
// b_2 binds data into the layer's views when it is shown, and the listeners in e.c hear when it
// is dismissed.
package per.goweii.anylayer;

import android.view.View;
import java.util.List;

public abstract class d_2 {
    public final Listeners e = new Listeners();
    View content;

    public View e(int id) {
        return content == null ? null : content.findViewById(id);
    }

    public abstract void d();

    void notifyDismissed() {
        if (e.c != null) {
            for (OnDismissListener listener : e.c) listener.onDismissed(this);
        }
    }

    public interface b_2 {
        void a(d_2 layer);
    }

    public interface OnDismissListener {
        void onDismissed(d_2 layer);
    }

    public static final class Listeners {
        /** Dismiss listeners; null until the first is added. */
        public List<OnDismissListener> c;
    }
}
