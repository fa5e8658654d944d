package androidx.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.ui.history.HistoryFragment;
import app.ui.binding.HistoryListBinding;
import group.deny.app.reader.BookPageView2;

/**
 * Runnables posted to views: type 2 redraws the history rows after the resume nudge, type 6
 * redraws the reader page once its cover item is set.
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int type;

    public d_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 2: {
                Object binding = ((HistoryFragment) target).getBinding();
                if (binding != null) {
                    RecyclerView.Adapter<?> adapter = ((HistoryListBinding) binding).historyList.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 6:
                ((BookPageView2) target).refresh();
                break;
            default:
                break;
        }
    }
}
