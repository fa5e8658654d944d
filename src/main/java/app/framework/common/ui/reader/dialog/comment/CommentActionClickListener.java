/*
 * Handles taps on a comment's action entry in two comment screens: kind 0 targets a
 * CommentFloatFragment and any other kind targets a CommentsListDialog. For the signed-in user's
 * own comment it opens a delete confirmation, and otherwise it opens a block-user confirmation.
 * The callback attached to each dialog carries position and index so that the chosen comment can
 * be acted on once the user confirms. After the dialog is shown, the screen's highlight popup is
 * applied and the tap is reported to analytics. All five fields are fixed at construction, so each
 * instance is bound to one comment.
 */
package app.framework.common.ui.reader.dialog.comment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.framework.common.BaseViewBindingFragment;
import app.framework.common.injection.RepositoryProvider;
import app.framework.common.ui.dialog.NormalDialog;
import app.framework.common.ui.settings.CommonTwoDialog;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.highlight.HighlightController;

import kotlin.text.Regex;

public final class CommentActionClickListener implements View.OnClickListener {

    /**
     * Cast to CommentFloatFragment when kind is 0 and to CommentsListDialog otherwise. A target of
     * the other type makes onClick throw ClassCastException.
     */
    public final BaseViewBindingFragment target;
    /**
     * index and position are not used here; they are only handed on to the delete or block
     * callback.
     */
    public final int index;
    public final int position;
    /**
     * Compared with the signed-in user's id to choose between delete and block. For block it
     * becomes a decimal string, so 42 becomes "42".
     */
    public final int userId;
    /**
     * 0 selects the floating-fragment branch, and every other value, including a negative one,
     * takes default.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int userId = this.userId;
                CommentFloatFragment commentFloatFragment = (CommentFloatFragment) this.target;
                int position = this.position;
                int index = this.index;
                CommentFloatFragment.CommentFloatCompanion commentFloatCompanion = CommentFloatFragment.companion;
                // When userId equals RepositoryProvider.getCurrentUserId(), the delete confirmation
                // is shown. Any other value opens the block dialog instead.
                if (userId == RepositoryProvider.getCurrentUserId()) {
                    CommonTwoDialog.Companion companion = CommonTwoDialog.Companion;
                    CommonTwoDialog newInstance = CommonTwoDialog.Companion.newInstance(commentFloatFragment.getString(R.string.comment_delete_title), commentFloatFragment.getString(R.string.comment_delete_desc), null, commentFloatFragment.getString(R.string.delete_cap), 52);
                    // The callback is assigned after creation but before show, so it is in place
                    // before the dialog can be tapped.
                    newInstance.onRightClick = new CommentFloatFragment$showMoreTips$1$1$1(commentFloatFragment, position, index);
                    // Shown in the fragment's child fragment manager under the tag
                    // DetailDeleteCommentDialog, which ties the dialog to that fragment's
                    // lifecycle.
                    newInstance.show(commentFloatFragment.getChildFragmentManager(), "DetailDeleteCommentDialog");
                } else {
                    String blockedUserId = String.valueOf(userId);
                    String title = commentFloatFragment.getString(R.string.dialog_block_title);
                    String desc = commentFloatFragment.getString(R.string.dialog_block_desc);
                    String negative = commentFloatFragment.getString(R.string.cancel_cap);
                    String positive = commentFloatFragment.getString(R.string.confirm_cap);
                    NormalDialog blockDialog = new NormalDialog();
                    // The four texts reach the dialog through the arguments Bundle under the dia_
                    // keys. Cancel labels the negative button and confirm labels the positive one.
                    Bundle bundle = new Bundle();
                    bundle.putString("dia_title", title);
                    bundle.putString("dia_desc", desc);
                    bundle.putString("dia_negative", negative);
                    bundle.putString("dia_positive", positive);
                    blockDialog.setArguments(bundle);
                    // The block callback receives the user id as a string, along with position and
                    // index.
                    blockDialog.onConfirm = new CommentFloatFragment$showBlockDialog$1(commentFloatFragment, position, index, blockedUserId);
                    FragmentManager childFragmentManager = commentFloatFragment.getChildFragmentManager();
                    NormalDialog.showDialog(blockDialog, childFragmentManager);
                }
                // Runs after either dialog is shown. A null controller just skips the apply call.
                HighlightController highlightController = commentFloatFragment.highlightController;
                if (highlightController != null) {
                    highlightController.apply();
                }
                // Tracking comes last, so it runs on both the delete path and the block path.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Same flow as kind 0, but with the CommentsListDialog's own callbacks, and its popup
            // is read from moreTipsPopup rather than highlightController.
            default: {
                int userId = this.userId;
                CommentsListDialog commentsListDialog = (CommentsListDialog) this.target;
                int position = this.position;
                int index = this.index;
                Regex regex = CommentsListDialog.commentRuleRegex;
                if (userId == RepositoryProvider.getCurrentUserId()) {
                    CommonTwoDialog.Companion companion = CommonTwoDialog.Companion;
                    CommonTwoDialog newInstance = CommonTwoDialog.Companion.newInstance(commentsListDialog.getString(R.string.comment_delete_title), commentsListDialog.getString(R.string.comment_delete_desc), null, commentsListDialog.getString(R.string.delete_cap), 52);
                    newInstance.onRightClick = new CommentsListDialog$showMoreTips$1$1$1(commentsListDialog, position, index);
                    newInstance.show(commentsListDialog.getChildFragmentManager(), "DetailDeleteCommentDialog");
                } else {
                    String blockedUserId = String.valueOf(userId);
                    String title = commentsListDialog.getString(R.string.dialog_block_title);
                    String desc = commentsListDialog.getString(R.string.dialog_block_desc);
                    String negative = commentsListDialog.getString(R.string.cancel_cap);
                    String positive = commentsListDialog.getString(R.string.confirm_cap);
                    NormalDialog blockDialog = new NormalDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("dia_title", title);
                    bundle.putString("dia_desc", desc);
                    bundle.putString("dia_negative", negative);
                    bundle.putString("dia_positive", positive);
                    blockDialog.setArguments(bundle);
                    blockDialog.onConfirm = new CommentsListDialog$showBlockDialog$1(commentsListDialog, position, index, blockedUserId);
                    FragmentManager childFragmentManager = commentsListDialog.getChildFragmentManager();
                    NormalDialog.showDialog(blockDialog, childFragmentManager);
                }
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
     * Arguments come as userId, target, position, index, kind, which differs from the field order.
     * Callers must pass position before index.
     */
    public CommentActionClickListener(int userId, BaseViewBindingFragment target, int position, int index, int kind) {
        this.kind = kind;
        this.userId = userId;
        this.target = target;
        this.position = position;
        this.index = index;
    }
}
