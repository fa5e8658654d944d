package androidx.emoji2.text;

import app.framework.common.widgets.swipedismiss.Notifier;

/** Runnables posted to views; type 6: the notice closes after its button was tapped. */
public final class l_2 implements Runnable {
    public final Object target;
    public final int type;

    public l_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 6) {
            ((Notifier) target).dismiss();
        }
    }
}
