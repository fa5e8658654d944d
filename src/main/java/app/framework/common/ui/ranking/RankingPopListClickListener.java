/*
 * Handles a tap on one entry of the ranking's pop-up selector. It walks the pop-up's TextView
 * children in order. When a child is the tapped view and has a matching entry in the select list,
 * it stores that index on the fragment, rebuilds the right-hand title and refreshes the ranking.
 * Each child is then recoloured by whether it was tapped, and the pop-up is dismissed.
 */
package app.framework.common.ui.ranking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.elritix.domain.model.RankingSelect;
import com.elritix.domain.model.RankingTab;

import group.deny.highlight.HighlightController;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.RankingTitle;

public final class RankingPopListClickListener implements View.OnClickListener {
    public final LinearLayout popListView;
    public final List list;
    public final RankingFragment fragment;

    public RankingPopListClickListener(LinearLayout popListView, List list, RankingFragment fragment) {
        this.popListView = popListView;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout popListView = this.popListView;
        List list = this.list;
        RankingFragment fragment = this.fragment;
        Iterator<View> iterator = ViewGroupKt.getChildren(popListView).iterator();
        // i counts children, so it doubles as the index into list. Children at or beyond
        // list.size() are still recoloured but are never selected.
        int i = 0;
        // applies the tapped entry, recolours every entry and closes the popup
        while (iterator.hasNext()) {
            Object o = iterator.next();
            int next = i + 1;
            TextView textView = (TextView) o;
            if (Intrinsics.areEqual(view, textView) && i < list.size()) {
                fragment.setSelectPosition(i);
                RankingController controller = fragment.getMController();
                // The title pairs the current tab's rank-type title with the chosen entry's rank
                // title. The flag is true only when there is more than one entry, e.g. false for a
                // list of size 1.
                controller.setRightTitleView(new RankingTitle(
                        ((RankingTab) fragment.getRankingTabData().getData().get(fragment.getTabPosition())).getRankTypeTitle(),
                        ((RankingSelect) list.get(fragment.getSelectPosition())).getRankTitle(), list.size() > 1));
                fragment.refreshList(1);
            }
            // The tapped child gets the selected colour and every other child the unselected one.
            textView.setTextColor(fragment.getSelectColor(Intrinsics.areEqual(view, textView)));
            HighlightController popWindow = fragment.getMPopWindow();

            popWindow.dismiss();
            i = next;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
