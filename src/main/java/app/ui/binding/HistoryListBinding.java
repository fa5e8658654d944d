/*
 * Collects the views of a history list layout: the RecyclerView and its StatusLayout, two check
 * boxes with their FrameLayout holders, a ConstraintLayout group and the toolbar. bind resolves
 * nine ids in sequence and throws at the first missing one, naming it by resource name. Only after
 * all nine are found does it cast the root to CoordinatorLayout and construct the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

/**
 * Eight child views plus the root are exposed as public final fields with no setters, so a binding
 * keeps the views that were found at bind time.
 */
public final class HistoryListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout historyDelete;

    @NonNull
    public final AppCompatCheckBox historyDeleteCb;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final StatusLayout historyListState;

    @NonNull
    public final AppCompatCheckBox selectAll;

    @NonNull
    public final FrameLayout selectAllGroup;

    @NonNull
    public final ConstraintLayout selectGroup;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Performs no lookup or check of its own; each argument is stored directly.
     */
    public HistoryListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout historyDelete, @NonNull AppCompatCheckBox historyDeleteCb,
            @NonNull RecyclerView historyList, @NonNull StatusLayout historyListState,
            @NonNull AppCompatCheckBox selectAll, @NonNull FrameLayout selectAllGroup,
            @NonNull ConstraintLayout selectGroup, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.historyDelete = historyDelete;
        this.historyDeleteCb = historyDeleteCb;
        this.historyList = historyList;
        this.historyListState = historyListState;
        this.selectAll = selectAll;
        this.selectAllGroup = selectAllGroup;
        this.selectGroup = selectGroup;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Throws ClassCastException if rootView is not a CoordinatorLayout, and NullPointerException
     * if any of the nine ids has no matching view.
     */
    @NonNull
    public static HistoryListBinding bind(@NonNull View rootView) {
        // Holds the id most recently tried; the throw below reads it to name the missing view.
        int id;
        missingId: {
            id = R.id.history_delete;
            FrameLayout historyDelete = (FrameLayout) b_2.n(rootView, id);
            if (historyDelete == null) {
                break missingId;
            }

            id = R.id.history_delete_cb;
            AppCompatCheckBox historyDeleteCb = (AppCompatCheckBox) b_2.n(rootView, id);
            if (historyDeleteCb == null) {
                break missingId;
            }

            id = R.id.history_list;
            RecyclerView historyList = (RecyclerView) b_2.n(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.history_list_state;
            StatusLayout historyListState = (StatusLayout) b_2.n(rootView, id);
            if (historyListState == null) {
                break missingId;
            }

            id = R.id.select_all;
            AppCompatCheckBox selectAll = (AppCompatCheckBox) b_2.n(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.select_all_group;
            FrameLayout selectAllGroup = (FrameLayout) b_2.n(rootView, id);
            if (selectAllGroup == null) {
                break missingId;
            }

            id = R.id.select_group;
            ConstraintLayout selectGroup = (ConstraintLayout) b_2.n(rootView, id);
            if (selectGroup == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This id comes from the com.appsflyer R class rather than the app's own R, but it is
            // looked up in the same root. The app bar found here is only checked and is not
            // stored.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout appBarLayout = (AppBarLayout) b_2.n(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Runs only once every lookup, including the app bar check, has succeeded.
            return new HistoryListBinding((CoordinatorLayout) rootView, historyDelete,
                    historyDeleteCb, historyList, historyListState, selectAll, selectAllGroup,
                    selectGroup, toolbar);
        }
        // Example: if select_all_group is missing, the chain of checks stops there with id equal
        // to R.id.select_all_group, and select_group, the toolbar and the app bar are never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
