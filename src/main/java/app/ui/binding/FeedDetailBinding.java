/*
 * Holds typed references into a CoordinatorLayout-rooted layout: a RecyclerView, a
 * ScrollChildSwipeRefreshLayout, a StatusLayout, a text view, a Toolbar and an EditText. bind
 * gives each of seven ids and the root to b_2.n and stops at the first null, throwing a
 * NullPointerException that names that id; otherwise it constructs the binding. getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.weight.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class FeedDetailBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView feedDetailList;

    @NonNull
    public final ScrollChildSwipeRefreshLayout feedDetailRefresh;

    @NonNull
    public final StatusLayout feedDetailStatus;

    @NonNull
    public final AppCompatTextView feedReplySubmit;

    /**
     * Declared before toolbar, but the constructor takes toolbar first and this EditText last.
     * Because the two types differ, swapping them fails to compile.
     */
    @NonNull
    public final EditText feedReplyContent;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Argument order is root, list, refresh, status, submit, toolbar, content, which matches the
     * lookup order in bind rather than the field declaration order.
     */
    public FeedDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView feedDetailList, @NonNull ScrollChildSwipeRefreshLayout feedDetailRefresh, @NonNull StatusLayout feedDetailStatus, @NonNull AppCompatTextView feedReplySubmit, @NonNull Toolbar toolbar, @NonNull EditText feedReplyContent) {
        this.rootView = rootView;
        this.feedDetailList = feedDetailList;
        this.feedDetailRefresh = feedDetailRefresh;
        this.feedDetailStatus = feedDetailStatus;
        this.feedReplySubmit = feedReplySubmit;
        this.toolbar = toolbar;
        this.feedReplyContent = feedReplyContent;
    }

    /**
     * Requires seven child views: six are kept and the app bar is only verified. The order decides
     * only which id the failure message names.
     */
    @NonNull
    public static FeedDetailBinding bind(@NonNull View rootView) {
        int id = R.id.feed_detail_list;
        RecyclerView feedDetailList = (RecyclerView) b_2.n(rootView, id);
        if (feedDetailList != null) {
            id = R.id.feed_detail_refresh;
            ScrollChildSwipeRefreshLayout feedDetailRefresh = (ScrollChildSwipeRefreshLayout) b_2.n(rootView, id);
            if (feedDetailRefresh != null) {
                id = R.id.feed_detail_status;
                StatusLayout feedDetailStatus = (StatusLayout) b_2.n(rootView, id);
                if (feedDetailStatus != null) {
                    id = R.id.feed_reply_submit;
                    AppCompatTextView feedReplySubmit = (AppCompatTextView) b_2.n(rootView, id);
                    if (feedReplySubmit != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
                        if (toolbar != null) {
                            // Only checked for presence, not kept.
                            id = com.appsflyer.R.id.topPanel;
                            // The cast to AppBarLayout still runs, so a view of another class at
                            // this id throws ClassCastException even though the result is
                            // discarded.
                            AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
                            if (topPanel != null) {
                                id = R.id.feed_reply_content;
                                EditText feedReplyContent = (EditText) b_2.n(rootView, id);
                                // The root is cast to CoordinatorLayout only after all seven lookups
                                // succeed. Any other root class throws ClassCastException here.
                                if (feedReplyContent != null)
                                return new FeedDetailBinding((CoordinatorLayout) rootView, feedDetailList, feedDetailRefresh, feedDetailStatus, feedReplySubmit, toolbar, feedReplyContent);
                            }
                        }
                    }
                }
            }
        }
        // Every fall-through lands here with id set to the lookup that returned null. That
        // includes feed_reply_content, whose null check has no else branch and simply drops to
        // this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
