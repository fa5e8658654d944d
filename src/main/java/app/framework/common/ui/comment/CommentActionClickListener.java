/*
 * One click handler serves two screens, and its type field picks the behaviour for the stored
 * fragment and position. Type 0 treats the fragment as a CommentFragment: it runs the report
 * dialog behind a login check, then closes the highlight popup if one is showing. Any other type
 * treats the fragment as a DiscoverFragment and moves its view pager to the stored position. Both
 * paths report the click to analytics last.
 */
package app.framework.common.ui.comment;

import android.view.View;

import app.framework.common.BaseFragment;
import app.framework.common.ui.discover.DiscoverFragment;

import app.ui.binding.MainFragmentBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.highlight.HighlightController;

public final class CommentActionClickListener implements View.OnClickListener {

    public final int type;
    public final BaseFragment fragment;
    public final int position;

    public CommentActionClickListener(BaseFragment fragment, int position, int type) {
        this.type = type;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Opens the report dialog for the comment at this position.
                CommentFragment fragment = (CommentFragment) this.fragment;
                int position = this.position;
                // The report callback captures the stored position, so the comment that was tapped
                // is the one reported.
                BaseFragment.requireLogin(fragment, 666, null, new CommentFragment$showCommentReportDialog$1(fragment, position), 2, null);
                HighlightController highlight = fragment.highlight;
                if (highlight != null) {
                    highlight.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                // Switches the page; only a neighbouring page is scrolled to smoothly.
                DiscoverFragment fragment = (DiscoverFragment) this.fragment;
                int position = this.position;
                // The second argument is true only for a difference of exactly 1. For example,
                // with current page 2, position 3 gives true and position 0 gives false.
                int currentItem = ((MainFragmentBinding) fragment.binding).viewPager.getCurrentItem();
                ((MainFragmentBinding) fragment.binding).viewPager.d(position, Math.abs(currentItem - position) == 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
