/*
 * Handles a tap on one entry of the comment sort popup. It walks the popup's text views in order.
 * If the tapped view's index falls within the option list, it sets the fragment's sort type,
 * updates the sort label, flags the change and asks the view model to re-sort. Every entry is
 * recoloured according to whether it is the tapped view, and the popup window is dismissed.
 */
package app.framework.common.ui.comment;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;

import app.ui.binding.CommentListBinding;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.highlight.HighlightController;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CommentSortClickListener implements View.OnClickListener {

    public final LinearLayout popListView;
    public final List list;
    public final CommentFragment fragment;
    public final LinearLayout popupView;

    public CommentSortClickListener(LinearLayout popListView, List list, CommentFragment fragment, LinearLayout popupView) {
        this.popListView = popListView;
        this.list = list;
        this.fragment = fragment;
        this.popupView = popupView;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout popListView = this.popListView;
        List list = this.list;
        CommentFragment fragment = this.fragment;
        View popupView = this.popupView;
        // Every child is cast to TextView, so the popup list must contain only text views.
        Iterator<View> iterator = ViewGroupKt.getChildren(popListView).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            View child = iterator.next();
            int nextIndex = index + 1;
            TextView textView = (TextView) child;
            // The first entry sorts by likes, every other one by date.
            if (Objects.equals(view, textView) && index < list.size()) {
                // For example, tapping the second of two entries gives index 1, so sortType
                // becomes 0 and the label shows the latest-comments text.
                fragment.sortType = index == 0 ? 1 : 0;
                TextView sortText = ((CommentListBinding) fragment.binding).sortText;
                Resources resources;
                int stringId;
                if (fragment.sortType == 1) {
                    resources = popupView.getResources();
                    stringId = R.string.comment_liked;
                } else {
                    resources = popupView.getResources();
                    stringId = R.string.comment_latest;
                }
                sortText.setText(resources.getString(stringId));
                // The flag is set before changeSort is called, so it is already true when the view
                // model handles the new sort.
                fragment.sortChanged = true;
                fragment.getViewModel().changeSort(fragment.sortType);
            }
            // This runs for every child, so the previously selected entry loses its selected
            // colour while the tapped one gains it.
            textView.setTextColor(fragment.getSortTextColor(Objects.equals(view, textView)));
            HighlightController popWindow = fragment.mPopWindow;
            popWindow.dismiss();
            index = nextIndex;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
