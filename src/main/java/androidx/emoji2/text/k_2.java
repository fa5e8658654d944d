package androidx.emoji2.text;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Runnables posted to views; type 4: the reader shows the system bars again with its menus. */
public final class k_2 implements Runnable {
    public final Object target;
    public final int type;

    public k_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 4) {
            WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController((View) target);
            if (controller != null) {
                controller.show(WindowInsetsCompat.Type.systemBars());
            }
        }
    }
}
