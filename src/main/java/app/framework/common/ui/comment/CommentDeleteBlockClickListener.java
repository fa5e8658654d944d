/*
 * Handles the more-actions tap on a comment or reply, which is identified by its parent and child
 * positions in the comment fragment. The comment author's id is compared with the id from
 * RepositoryProvider. A match shows a delete confirmation; otherwise a block-user dialog is built
 * from string resources. The listener of the chosen dialog carries the positions so the fragment
 * can act on that entry once the user confirms. In both cases the highlight popup is closed and
 * the click is reported.
 */
package app.framework.common.ui.comment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.framework.common.injection.RepositoryProvider;
import app.framework.common.ui.dialog.NormalDialog;
import app.framework.common.ui.settings.CommonTwoDialog;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.highlight.HighlightController;

public final class CommentDeleteBlockClickListener implements View.OnClickListener {

    public final int userId;
    public final CommentFragment fragment;
    public final int parentPosition;
    public final int childPosition;

    public CommentDeleteBlockClickListener(int userId, CommentFragment fragment, int parentPosition, int childPosition) {
        this.userId = userId;
        this.fragment = fragment;
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(View view) {
        int userId = this.userId;
        CommentFragment fragment = this.fragment;
        int parentPosition = this.parentPosition;
        int childPosition = this.childPosition;
        // Own comments can be deleted, comments of other users lead to blocking them.
        if (userId == RepositoryProvider.getUserId()) {
            CommonTwoDialog dialog = CommonTwoDialog.Companion.newInstance(fragment.getString(R.string.comment_delete_title),
                    fragment.getString(R.string.comment_delete_desc), null, fragment.getString(R.string.delete_cap), 52);
            // The listener is attached before show, so it is in place by the time the dialog can
            // be confirmed.
            dialog.confirmListener = new CommentFragment$showMoreTips$1$1$1(fragment, parentPosition, childPosition);
            // The dialog lives in the fragment's child fragment manager under the tag
            // DetailDeleteCommentDialog.
            dialog.show(fragment.getChildFragmentManager(), "DetailDeleteCommentDialog");
        } else {
            // The blocked id is passed on as text; for example, user 42 becomes "42".
            String blockedUserId = String.valueOf(userId);
            String title = fragment.getString(R.string.dialog_block_title);
            String desc = fragment.getString(R.string.dialog_block_desc);
            String negative = fragment.getString(R.string.cancel_cap);
            String positive = fragment.getString(R.string.confirm_cap);
            NormalDialog dialog = new NormalDialog();
            // The dialog texts are handed over as fragment arguments under the dia_ keys. These
            // keys must match the ones NormalDialog reads.
            Bundle bundle = new Bundle();
            bundle.putString("dia_title", title);
            bundle.putString("dia_desc", desc);
            bundle.putString("dia_negative", negative);
            bundle.putString("dia_positive", positive);
            dialog.setArguments(bundle);
            dialog.dialogListener = new CommentFragment$showBlockDialog$1(fragment, parentPosition, childPosition, blockedUserId);
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            NormalDialog.showDialog(dialog, childFragmentManager);
        }
        // highlight may be null, so it is dismissed only when present; this step runs for both
        // branches.
        HighlightController highlight = fragment.highlight;
        if (highlight != null) {
            highlight.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
