// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): a RecyclerView touch listener
// that turns taps and long presses on a BaseQuickAdapter's rows into item callbacks, with the data
// position (header rows not counted). A tap on a view given to addOnClickListener is a child click.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;
    private RecyclerView recyclerView;

    /**
     * These are empty defaults here, where BRVAH 2.x declares them abstract along with an
     * onItemChildLongClick.
     */
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {}

    protected void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {}

    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {}

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (detector == null || recyclerView != rv) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    dispatch(event, false);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    dispatch(event, true);
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    private void dispatch(MotionEvent event, boolean longPress) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return;
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        int type = holder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW) return;
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position < 0) return;
        // There is no pressed-state feedback and no child long press: a long press always goes to
        // onItemLongClick, where BRVAH 2.x reports presses on addOnLongClickListener views as
        // child long clicks.
        if (longPress) {
            onItemLongClick(adapter, child, position);
            return;
        }
        if (holder instanceof BaseViewHolder) {
            Rect bounds = new Rect();
            for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                View view = ((BaseViewHolder) holder).getView(id);
                if (view != null && view.isShown() && view.getGlobalVisibleRect(bounds)
                        && bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                    onItemChildClick(adapter, view, position);
                    return;
                }
            }
        }
        onItemClick(adapter, child, position);
    }
}
