/*
 * Restarts a five-minute delay for the fragment's report runnable around each touch. ACTION_DOWN
 * (0) clears pending work on the main handler, and ACTION_UP (1) or ACTION_CANCEL (3) posts the
 * runnable after 300000 ms. Other actions are ignored, and no touch is ever consumed.
 */
package app.framework.common.ui.reader;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderTouchListener implements View.OnTouchListener {
    public final ReaderFragment fragment;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ReaderFragment readerFragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(readerFragment, "this$0");
        int action = event.getAction();
        if (action != 0) {
            if (!(action == 1 || action == 3)) {
                return false;
            }
            readerFragment.getMainHandler().postDelayed(readerFragment.getReportRunnable(), 300000L);
            return false;
        }
        // Passing null removes every callback and message on the main handler, not only the report
        // runnable.
        readerFragment.getMainHandler().removeCallbacksAndMessages(null);
        return false;
    }

    public ReaderTouchListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }
}
