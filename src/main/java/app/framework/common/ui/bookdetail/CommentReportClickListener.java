/*
 * Handles a tap on a comment's report control in the book detail screen. It hands the fragment's
 * runIfLoggedIn a ReportCommentDialogAction for the stored comment id, closes any open highlight
 * overlay, and then reports the click to the analytics helper.
 */
package app.framework.common.ui.bookdetail;

import android.view.View;

import app.framework.common.BaseFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import group.deny.highlight.HighlightController;
import kotlin.jvm.internal.Intrinsics;

public final class CommentReportClickListener implements View.OnClickListener {

    public final BookDetailFragment fragment;

    public final int commentId;

    public CommentReportClickListener(BookDetailFragment bookDetailFragment, int commentId) {
        this.fragment = bookDetailFragment;
        this.commentId = commentId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BookDetailFragment fragment = this.fragment;
        int commentId = this.commentId;
        BookDetailFragment.Companion companion = BookDetailFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // 665 and null are passed to runIfLoggedIn as they stand; the fragment and commentId for
        // the action are both captured at construction.
        fragment.runIfLoggedIn(665, null, new ReportCommentDialogAction(fragment, commentId));
        HighlightController highlightController = fragment.getHighlightHelper();
        // The highlight helper can be null, so dismiss is only called when one exists.
        if (highlightController != null) {
            highlightController.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
