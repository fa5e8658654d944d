/*
 * Holds typed references to the views of a comment list-and-input layout whose root is a
 * FrameLayout. The static bind method looks up each required child by resource id in a fixed
 * order. It stops at the first lookup that comes back null and throws with that view's resource
 * name. Otherwise it passes the found views to the constructor, which keeps them in final fields,
 * and getRoot hands back the root for the ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Nine references, root included, are fixed in the constructor and cannot be reassigned
 * afterwards.
 */
public final class CommentInputBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final AppCompatTextView commentPost;

    @NonNull
    public final FrameLayout icClose;

    @NonNull
    public final ConstraintLayout inputGroup;

    @NonNull
    public final AppCompatEditText realInput;

    @NonNull
    public final ConstraintLayout realInputGroup;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final AppCompatTextView tvInputClick;

    /**
     * Stores each argument as given and does no checking of its own; bind checks that every view
     * is present before it calls here.
     */
    public CommentInputBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView commentList, @NonNull AppCompatTextView commentPost,
            @NonNull FrameLayout icClose, @NonNull ConstraintLayout inputGroup,
            @NonNull AppCompatEditText realInput,
            @NonNull ConstraintLayout realInputGroup, @NonNull StatusLayout statusLayout,
            @NonNull AppCompatTextView tvInputClick) {
        this.rootView = rootView;
        this.commentList = commentList;
        this.commentPost = commentPost;
        this.icClose = icClose;
        this.inputGroup = inputGroup;
        this.realInput = realInput;
        this.realInputGroup = realInputGroup;
        this.statusLayout = statusLayout;
        this.tvInputClick = tvInputClick;
    }

    /**
     * Returns the same FrameLayout that bind received as rootView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must itself be a FrameLayout, because the final constructor call
     * casts it; a root of another class throws ClassCastException, but only after every child
     * lookup has succeeded.
     */
    @NonNull
    public static CommentInputBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so after a break it still names the view that was
        // missing.
        int id;
        // Leaving this labeled block by break skips the return and falls through to the throw
        // below. When several views are absent, the lookup order decides which one is reported.
        missingId: {
            id = R.id.comment_list;
            // Each result is cast to the expected widget class before the null check, so a view
            // that has the right id but an unrelated class throws ClassCastException instead of
            // the missing-view exception.
            RecyclerView commentList = (RecyclerView) b_2.n(rootView, id);
            if (commentList == null) {
                break missingId;
            }

            id = R.id.comment_post;
            AppCompatTextView commentPost = (AppCompatTextView) b_2.n(rootView, id);
            if (commentPost == null) {
                break missingId;
            }

            id = R.id.ic_close;
            FrameLayout icClose = (FrameLayout) b_2.n(rootView, id);
            if (icClose == null) {
                break missingId;
            }

            id = R.id.input_group;
            ConstraintLayout inputGroup = (ConstraintLayout) b_2.n(rootView, id);
            if (inputGroup == null) {
                break missingId;
            }

            // This view, ll_real_input and real_input_flag are checked for presence only: none of
            // them is stored, yet a missing one still makes bind throw.
            id = R.id.ll_input_group;
            LinearLayoutCompat llInputGroup = (LinearLayoutCompat) b_2.n(rootView, id);
            if (llInputGroup == null) {
                break missingId;
            }

            id = R.id.ll_real_input;
            LinearLayoutCompat llRealInput = (LinearLayoutCompat) b_2.n(rootView, id);
            if (llRealInput == null) {
                break missingId;
            }

            id = R.id.real_input;
            AppCompatEditText realInput = (AppCompatEditText) b_2.n(rootView, id);
            if (realInput == null) {
                break missingId;
            }

            id = R.id.real_input_flag;
            AppCompatImageView realInputFlag = (AppCompatImageView) b_2.n(rootView, id);
            if (realInputFlag == null) {
                break missingId;
            }

            id = R.id.real_input_group;
            ConstraintLayout realInputGroup = (ConstraintLayout) b_2.n(rootView, id);
            if (realInputGroup == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = (StatusLayout) b_2.n(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.tv_input_click;
            AppCompatTextView tvInputClick = (AppCompatTextView) b_2.n(rootView, id);
            if (tvInputClick == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; the root is cast here, after all
            // children are confirmed.
            return new CommentInputBinding((FrameLayout) rootView, commentList, commentPost,
                    icClose, inputGroup, realInput, realInputGroup, statusLayout,
                    tvInputClick);
        }
        // Worked case: if comment_post is absent, id still holds R.id.comment_post, so
        // getResourceName yields a full name of the form package:id/comment_post for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
