/*
 * Binds a feedback screen layout rooted in a CoordinatorLayout to typed references for its
 * container, two action TextViews and its toolbar. bind checks five ids in order and throws a
 * NullPointerException naming the first one it does not find. When all five are present it builds
 * the instance, whose getRoot returns the coordinator root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class FeedbackFragBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView feedbackAction;

    @NonNull
    public final TextView feedbackActionMine;

    @NonNull
    public final Toolbar toolbar;

    public FeedbackFragBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout container, @NonNull TextView feedbackAction,
            @NonNull TextView feedbackActionMine, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.feedbackAction = feedbackAction;
        this.feedbackActionMine = feedbackActionMine;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a CoordinatorLayout for the closing cast to succeed.
     */
    @NonNull
    public static FeedbackFragBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block jumps straight to the throw, with id left at the lookup that
        // failed.
        missingId: {
            // The app bar must exist, so its absence aborts binding, but it is not kept in any
            // field.
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = (AppBarLayout) b_2.n(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = (FrameLayout) b_2.n(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.feedback_action;
            TextView feedbackAction = (TextView) b_2.n(rootView, id);
            if (feedbackAction == null) {
                break missingId;
            }

            id = R.id.feedback_action_mine;
            TextView feedbackActionMine = (TextView) b_2.n(rootView, id);
            if (feedbackActionMine == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FeedbackFragBinding((CoordinatorLayout) rootView, container,
                    feedbackAction, feedbackActionMine, toolbar);
        }
        // For example, a layout lacking feedback_action_mine fails on the fourth lookup, so the
        // message carries that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
