/*
 * Handles a tap on a comment's options control in the book detail screen by comparing the
 * comment's author with the signed-in user. For the user's own comment it opens a
 * delete-confirmation dialog; for anyone else's it opens a block-user dialog. Both dialogs sit on
 * the fragment's child fragment manager. Their confirm actions get the fragment, list position and
 * comment id, so they act on the row that was tapped. In both cases any highlight overlay is then
 * hidden and the click is reported to Sensors analytics.
 */
package app.framework.common.ui.bookdetail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.framework.common.injection.RepositoryProvider;
import app.framework.common.ui.dialog.NormalDialog;
import app.framework.common.ui.settings.CommonTwoDialog;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.highlight.HighlightController;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is bound per comment row, and its four values are fixed when the listener is
 * created.
 */
public final class CommentOptionClickListener implements View.OnClickListener {
    /**
     * Compared with RepositoryProvider.getCurrentUserId() on each tap, so a sign-in change after
     * binding is still seen at click time.
     */
    public final int authorId;
    public final BookDetailFragment fragment;
    public final int commentId;
    /**
     * The row index is captured when the listener is created and is not updated if the list shifts
     * later; both confirm actions receive this stored value.
     */
    public final int position;

    public CommentOptionClickListener(int authorId, BookDetailFragment fragment, int commentId, int position) {
        this.authorId = authorId;
        this.fragment = fragment;
        this.commentId = commentId;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int authorId = this.authorId;
        BookDetailFragment bookDetailFragment = this.fragment;
        int commentId = this.commentId;
        int position = this.position;
        BookDetailFragment.Companion companion = BookDetailFragment.Companion;
        Intrinsics.checkNotNullParameter(bookDetailFragment, "this$0");
        // Own comment: offer deletion; someone else's: offer blocking the author
        if (authorId == RepositoryProvider.getCurrentUserId()) {
            CommonTwoDialog.Companion companion2 = CommonTwoDialog.Companion;
            // Title, description and the delete button label come from string resources; the third
            // argument is null and the last is passed as the literal shown.
            CommonTwoDialog dialog = CommonTwoDialog.Companion.newInstance(bookDetailFragment.getString(R.string.comment_delete_title), bookDetailFragment.getString(R.string.comment_delete_desc), null, bookDetailFragment.getString(R.string.delete_cap), 52);
            // Deletion runs only from the dialog's right button, so dismissing the dialog leaves
            // the comment untouched.
            dialog.setOnRightClick(new DeleteCommentAction(bookDetailFragment, position, commentId));
            // Showing on the child fragment manager ties the dialog to this fragment's lifecycle;
            // the tag names it within that manager.
            dialog.show(bookDetailFragment.getChildFragmentManager(), "DetailDeleteCommentDialog");
        } else {
            // The block action takes the author id as a string, so the int is converted here.
            String blockedId = String.valueOf(authorId);
            String title = bookDetailFragment.getString(R.string.dialog_block_title);
            // Throws NullPointerException if the resource lookup returned null; the cancel and
            // confirm labels below are not checked this way.
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.dialog_block_title)");
            String desc = bookDetailFragment.getString(R.string.dialog_block_desc);
            Intrinsics.checkNotNullExpressionValue(desc, "getString(R.string.dialog_block_desc)");
            String negative = bookDetailFragment.getString(R.string.cancel_cap);
            String positive = bookDetailFragment.getString(R.string.confirm_cap);
            NormalDialog blockDialog = new NormalDialog();
            // The texts go in as fragment arguments rather than setters, so Android keeps them if
            // the dialog is recreated.
            Bundle bundle = new Bundle();
            bundle.putString("dia_title", title);
            bundle.putString("dia_desc", desc);
            bundle.putString("dia_negative", negative);
            bundle.putString("dia_positive", positive);
            blockDialog.setArguments(bundle);
            // Blocking starts only on the positive button and gets the same position and comment
            // id as the delete path, plus the author id string.
            blockDialog.setOnPositive(new BlockUserAction(bookDetailFragment, position, commentId, blockedId));
            FragmentManager childFragmentManager = bookDetailFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            blockDialog.show(childFragmentManager);
        }
        // Runs after either dialog is shown; the helper may be absent, so hiding is skipped when
        // it is null.
        HighlightController highlightController = bookDetailFragment.getHighlightHelper();
        if (highlightController != null) {
            highlightController.hide();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
