/*
 * Binds the tag book list screen: the toolbar, the filter chip row, the search-filter text, a
 * swipe-to-refresh list and its status layout. It can inflate the layout itself through two
 * inflate overloads that both end in bind, or it can bind a root inflated elsewhere. bind passes
 * six IDs to b_2.n in a fixed order and throws a NullPointerException naming the first one whose
 * result is null. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Binding for the tag book list: toolbar, filter button and chip row, the refreshable list and its
 * status layout.
 */
public final class FilterListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView searchFilter;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final SwipeRefreshLayout tagListRefresh;

  @NonNull
  public final Toolbar toolbar;

  public FilterListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat filterGroup,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView searchFilter,
      @NonNull StatusLayout statusLayout, @NonNull SwipeRefreshLayout tagListRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.recyclerView = recyclerView;
    this.searchFilter = searchFilter;
    this.statusLayout = statusLayout;
    this.tagListRefresh = tagListRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller adds it where needed.
   */
  @NonNull
  public static FilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, parent.addView is reached,
   * and a null parent throws.
   */
  @NonNull
  public static FilterListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so LayoutInflater can build
    // layout params that match it. Attaching is done by hand below so that inflate returns the
    // layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out to the error path with id still set to that ID. For example, if
    // filter_group and recycler_view pass but search_filter does not, the message names
    // search_filter and the last three IDs are never tried.
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) b_2.n(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) b_2.n(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) b_2.n(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) b_2.n(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tag_list_refresh;
      SwipeRefreshLayout tagListRefresh = (SwipeRefreshLayout) b_2.n(rootView, id);
      if (tagListRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FilterListBinding((LinearLayout) rootView, filterGroup, recyclerView, searchFilter,
          statusLayout, tagListRefresh, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
