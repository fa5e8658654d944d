/*
 * Handles the report action on a comment in either comment screen: kind 0 casts the target to
 * CommentFloatFragment, and any other kind casts it to CommentsListDialog. Each tap opens a
 * CommentReportDialog whose issue callback sends the comment id and the chosen reason to that
 * screen's CommentsViewModel. The screen's highlight popup is then applied and the tap is reported
 * to analytics.
 */
package app.framework.common.ui.reader.dialog.comment;

import android.view.View;

import app.framework.common.BaseViewBindingFragment;
import app.framework.common.ui.comment.dialog.CommentReportDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.highlight.HighlightController;

import kotlin.Unit;

public final class CommentReportClickListener implements View.OnClickListener {

    public final BaseViewBindingFragment target;
    /**
     * Captured as an int at construction and carried into the report lambda, so the report is
     * filed for this id whatever happens to the list before a reason is picked.
     */
    public final int commentId;
    /**
     * 0 picks the floating-fragment path. Every other value takes default, whose cast throws
     * ClassCastException if the target is not a CommentsListDialog.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CommentFloatFragment commentFloatFragment = (CommentFloatFragment) this.target;
                int commentId = this.commentId;
                // Only commentId is captured. The report dialog itself is built inside the
                // helper showReportDialog below, not here.
                showReportDialog(commentFloatFragment, commentFloatFragment.getCommentsViewModel(), commentId);
                // Here the popup comes from getHighlightTips(). A null result skips the apply
                // call.
                HighlightController highlightController = commentFloatFragment.getHighlightTips();
                if (highlightController != null) {
                    highlightController.apply();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                CommentsListDialog commentsListDialog = (CommentsListDialog) this.target;
                int commentId = this.commentId;
                // This mirrors kind 0, but the popup comes from highlightController.
                showReportDialog(commentsListDialog, commentsListDialog.getCommentsViewModel(), commentId);
                HighlightController highlightController = commentsListDialog.getHighlightController();
                if (highlightController != null) {
                    highlightController.apply();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }

    /** Asks for a report reason; the chosen reason is reported for the comment. */
    private static void showReportDialog(BaseViewBindingFragment fragment, CommentsViewModel viewModel, int commentId) {
        // A new dialog is created on every tap and shown with no tag in the fragment's child
        // fragment manager.
        CommentReportDialog dialog = new CommentReportDialog();
        dialog.setOnIssueSelected(reason -> {
            viewModel.reportComment(commentId, reason);
            // The callback is a Kotlin function type returning Unit, so the lambda must hand back
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        dialog.show(fragment.getChildFragmentManager(), null);
    }

    /**
     * Arguments come as target, commentId, kind, and each is stored once in a final field.
     */
    public CommentReportClickListener(BaseViewBindingFragment target, int commentId, int kind) {
        this.kind = kind;
        this.target = target;
        this.commentId = commentId;
    }
}
