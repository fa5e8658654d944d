/*
 * Packs one deferred call as a Runnable. The kind chooses which call run makes, and target and
 * argument are cast to the types that call needs.
 */
package app.framework.common.ui.rewards.dialog;

import android.view.View;

import com.applovin.exoplayer2.m.n_2;
import com.applovin.exoplayer2.m.o_2;
import com.inmobi.media.cv;

import java.util.Map;

public final class DialogRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DialogRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CheckInDialog) this.target).pulseAnimation((View) this.argument);
                return;
            case 1:
                n_2.a_2.h((n_2.a_2) this.target, (o_2) this.argument);
                return;
            case 2: {
                // Kind 2 treats the target as a map entry and hands the argument to a method on
                // the entry's key.
                Map.Entry entry = (Map.Entry) this.target;
                b7.a_2 event = (b7.a_2) this.argument;
                ((b7.b_2) entry.getKey()).a(event);
                return;
            }
            default:
                // Any other kind passes the argument as a String. A target or argument of the
                // wrong type throws ClassCastException when run is called, not when the object is
                // built.
                cv.a((cv) this.target, (String) this.argument);
        }
    }
}
