package app.framework.common.ui.reader.dialog.comment;

import android.view.View;

import app.framework.common.BaseViewBindingFragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.highlight.HighlightController;

import kotlin.text.Regex;

/**
 * Report action for a comment: kind 0 expects a CommentFloatFragment target, and any other kind
 * expects a CommentsListDialog. Otherwise the cast throws ClassCastException.
 */
public final class CommentReportClickListener implements View.OnClickListener {

    public final BaseViewBindingFragment target;
    public final int commentId;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CommentFloatFragment commentFloatFragment = (CommentFloatFragment) this.target;
                int commentId = this.commentId;
                CommentFloatFragment.CommentFloatCompanion commentFloatCompanion = CommentFloatFragment.companion;
                // Only commentId is captured. The report dialog itself is built inside the
                // launched block, not here.
                BaseViewBindingFragment.launch$default(commentFloatFragment, null, null, new CommentFloatFragment$showCommentReportDialog$1(commentFloatFragment, commentId), 3, null);
                // Applied only when the controller is not null.
                HighlightController highlightController = commentFloatFragment.highlightController;
                if (highlightController != null) {
                    highlightController.apply();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                CommentsListDialog commentsListDialog = (CommentsListDialog) this.target;
                int commentId = this.commentId;
                Regex regex = CommentsListDialog.commentRuleRegex;
                // This mirrors kind 0, but the popup comes from moreTipsPopup.
                BaseViewBindingFragment.launch$default(commentsListDialog, null, null, new CommentsListDialog$showCommentReportDialog$1(commentsListDialog, commentId), 3, null);
                HighlightController highlightController = commentsListDialog.moreTipsPopup;
                if (highlightController != null) {
                    highlightController.apply();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }

    /**
     * The argument order is target, commentId, kind.
     */
    public CommentReportClickListener(BaseViewBindingFragment target, int commentId, int kind) {
        this.kind = kind;
        this.target = target;
        this.commentId = commentId;
    }
}
