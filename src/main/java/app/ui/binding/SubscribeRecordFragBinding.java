/*
 * Provides typed access to a subscription record screen whose CoordinatorLayout root holds a
 * refreshable RecyclerView, a StatusLayout and a toolbar. Both inflate overloads inflate
 * R.layout.subscribe_record_frag without attaching it, then call bind. bind checks five ids in
 * order and throws a NullPointerException naming the first missing one. The instance keeps four
 * child views and the root in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.weight.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class SubscribeRecordFragBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView recordListView;

    @NonNull
    public final ScrollChildSwipeRefreshLayout recordRefresh;

    @NonNull
    public final StatusLayout subPageState;

    @NonNull
    public final Toolbar toolbar;

    public SubscribeRecordFragBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView recordListView,
            @NonNull ScrollChildSwipeRefreshLayout recordRefresh,
            @NonNull StatusLayout subPageState, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recordListView = recordListView;
        this.recordRefresh = recordRefresh;
        this.subPageState = subPageState;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Never attaches the root to parent, even when parent is non-null; parent only informs the
     * layout params the inflater creates.
     */
    @NonNull
    public static SubscribeRecordFragBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.subscribe_record_frag, parent, false);
        return bind(root);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it; the layout is
     * bound only after it has been added.
     */
    @NonNull
    public static SubscribeRecordFragBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.subscribe_record_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if rootView is not a CoordinatorLayout, since the root is cast
     * only when the instance is built.
     */
    @NonNull
    public static SubscribeRecordFragBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The app bar must be present for the bind to succeed, yet it is not kept in a field.
            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) b_2.n(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.record_list_view;
            RecyclerView recordListView = (RecyclerView) b_2.n(rootView, id);
            if (recordListView == null) {
                break missingId;
            }

            id = R.id.record_refresh;
            // A view found under record_refresh must be a ScrollChildSwipeRefreshLayout or a
            // subclass of it, or the cast throws.
            ScrollChildSwipeRefreshLayout recordRefresh = (ScrollChildSwipeRefreshLayout) b_2.n(rootView, id);
            if (recordRefresh == null) {
                break missingId;
            }

            id = R.id.sub_page_state;
            StatusLayout subPageState = (StatusLayout) b_2.n(rootView, id);
            if (subPageState == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new SubscribeRecordFragBinding((CoordinatorLayout) rootView, recordListView,
                    recordRefresh, subPageState, toolbar);
        }
        // Example: with sub_page_state absent, the fourth check breaks out with id set to
        // R.id.sub_page_state, and the toolbar lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
