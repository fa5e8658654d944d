package androidx.room;

import androidx.recyclerview.widget.RecyclerView;

/** Runnables posted by views; type 1: a carousel whose decorations were re-added during bind. */
public final class r_2 implements Runnable {
    public final Object target;
    public final int type;

    public r_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 1) {
            ((RecyclerView) target).invalidateItemDecorations();
        }
    }
}
