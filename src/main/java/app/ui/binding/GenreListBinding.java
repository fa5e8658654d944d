/*
 * Inflates and binds the genre list layout, which has a CoordinatorLayout root. Both inflate
 * overloads end in bind, which checks seven ids in order by passing each with the root to b_2.n.
 * It stores six of those views and throws at the first null. The top-panel app bar is required but
 * not kept. Callers either inflate through this class or hand bind a view they inflated
 * themselves.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class GenreListBinding implements ViewBinding {
    public final CoordinatorLayout root;

    public final LinearLayoutCompat filterGroup;

    /**
     * An EpoxyRecyclerView, so bind fails on the cast if the layout puts a plain RecyclerView
     * under R.id.genre_list_list.
     */
    public final EpoxyRecyclerView genreListList;

    public final SwipeRefreshLayout genreListRefresh;

    public final StatusLayout genreListState;

    public final AppCompatTextView searchFilter;

    public final Toolbar toolbar;

    public GenreListBinding(CoordinatorLayout root, LinearLayoutCompat filterGroup,
            EpoxyRecyclerView genreListList, SwipeRefreshLayout genreListRefresh,
            StatusLayout genreListState, AppCompatTextView searchFilter, Toolbar toolbar) {
        this.root = root;
        this.filterGroup = filterGroup;
        this.genreListList = genreListList;
        this.genreListRefresh = genreListRefresh;
        this.genreListState = genreListState;
        this.searchFilter = searchFilter;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }


    /**
     * Inflates with no parent, so the root element's layout_* attributes are not turned into
     * parent LayoutParams and the view stays unattached.
     */
    public static GenreListBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and adds the view afterwards. inflate therefore
     * returns the layout's own root rather than the parent, which is the view bind needs. Passing
     * true requires a non-null parent.
     */
    public static GenreListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.genre_list_frag, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // bind throws if any required id is missing, in which case the view may already have been
      // added to parent.
      return bind(root);
    }

    public static GenreListBinding bind(View view) {
        int id;
        // Each null result breaks out of this block with id holding the failed id, skipping the
        // return.
        missingId: {
            id = R.id.filter_group;
            LinearLayoutCompat filterGroup = (LinearLayoutCompat) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.filter_group);
            if (filterGroup == null) {
                break missingId;
            }

            id = R.id.genre_list_list;
            EpoxyRecyclerView genreListList = (EpoxyRecyclerView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.genre_list_list);
            if (genreListList == null) {
                break missingId;
            }

            id = R.id.genre_list_refresh;
            SwipeRefreshLayout genreListRefresh = (SwipeRefreshLayout) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.genre_list_refresh);
            if (genreListRefresh == null) {
                break missingId;
            }

            id = R.id.genre_list_state;
            StatusLayout genreListState = (StatusLayout) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.genre_list_state);
            if (genreListState == null) {
                break missingId;
            }

            id = R.id.search_filter;
            AppCompatTextView searchFilter = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.search_filter);
            if (searchFilter == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // Uses an id from another package's R class; the app bar must be present, but no field
            // keeps it.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) com.facebook.appevents.codeless.internal.b_2.n(view, com.appsflyer.R.id.topPanel);
            if (topPanel == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the inflated root is not a
            // CoordinatorLayout.
            return new GenreListBinding((CoordinatorLayout) view, filterGroup, genreListList, genreListRefresh, genreListState, searchFilter, toolbar);
        }
        // For example, if search_filter is missing, the first four checks pass, id becomes
        // R.id.search_filter, and the message ends with that id's full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
