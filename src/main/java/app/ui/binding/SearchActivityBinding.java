/*
 * Exposes the views of a search screen whose root is a CoordinatorLayout. bind looks up seven ids
 * in order, keeping the current one in id, and builds the binding only when every result is
 * non-null. The first null result ends the chain with an exception naming that id. The stored
 * views cover the search input, its cancel icon, the toolbar, the result list and two frame
 * containers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class SearchActivityBinding implements ViewBinding {
    public final FrameLayout container;
    public final CoordinatorLayout root;
    /**
     * recyclerView holds the EpoxyRecyclerView found under rv_search_books.
     */
    public final EpoxyRecyclerView recyclerView;
    public final FrameLayout rvContainer;
    public final AppCompatImageView searchCancel;
    /**
     * searchView is the edit text under search_view; searchCancel is the image under
     * search_view_cancel.
     */
    public final AppCompatEditText searchView;
    public final Toolbar toolbar;

    /**
     * The constructor takes the views in the same order bind looks them up, which differs from the
     * field declaration order.
     */
    public SearchActivityBinding(CoordinatorLayout root, FrameLayout container, FrameLayout rvContainer, EpoxyRecyclerView recyclerView, AppCompatEditText searchView, AppCompatImageView searchCancel, Toolbar toolbar) {
        this.root = root;
        this.container = container;
        this.rvContainer = rvContainer;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.searchCancel = searchCancel;
        this.toolbar = toolbar;
    }

    // Root view of this binding.
    @Override
    public final View getRoot() {
        return this.root;
    }

    public static SearchActivityBinding bind(View rootView) {
        // Each nested level reassigns id before its lookup, so the thrown message always names the
        // check that failed.
        int id = R.id.container;
        FrameLayout container = (FrameLayout) b_2.n(rootView, R.id.container);
        if (container != null) {
            id = R.id.rv_container;
            FrameLayout rv_container = (FrameLayout) b_2.n(rootView, R.id.rv_container);
            if (rv_container != null) {
                id = R.id.rv_search_books;
                EpoxyRecyclerView rv_search_books = (EpoxyRecyclerView) b_2.n(rootView, R.id.rv_search_books);
                if (rv_search_books != null) {
                    id = R.id.search_view;
                    AppCompatEditText search_view = (AppCompatEditText) b_2.n(rootView, R.id.search_view);
                    if (search_view != null) {
                        id = R.id.search_view_cancel;
                        AppCompatImageView search_view_cancel = (AppCompatImageView) b_2.n(rootView, R.id.search_view_cancel);
                        if (search_view_cancel != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) b_2.n(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                // topPanel is resolved through the com.appsflyer R class rather
                                // than the app's own R, yet it is still required: a null result
                                // throws like the others.
                                id = com.appsflyer.R.id.topPanel;
                                AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, com.appsflyer.R.id.topPanel);
                                if (topPanel != null) {
                                    // The CoordinatorLayout cast happens only after all seven
                                    // checks. A layout with a different root type therefore fails
                                    // with ClassCastException instead of the missing-view message.
                                    return new SearchActivityBinding((CoordinatorLayout) rootView, container, rv_container, rv_search_books, search_view, search_view_cancel, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
