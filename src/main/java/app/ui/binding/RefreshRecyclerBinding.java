/*
 * Binds a CoordinatorLayout screen holding an Epoxy recycler view, a swipe-refresh layout, a
 * status layout, a toolbar and an app bar. bind checks five ids in order through b_2.n. The app
 * bar id comes from another package's R class and serves only as a presence check. The first null
 * result leaves the labeled block and throws with that id's resource name. Otherwise the root and
 * four views are stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class RefreshRecyclerBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as CoordinatorLayout; the cast from the bound view runs last, after every id has been
   * found.
   */
  public final CoordinatorLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final StatusLayout statusLayout;

  public final Toolbar toolbar;

  public RefreshRecyclerBinding(final CoordinatorLayout rootView,
                                final EpoxyRecyclerView recyclerView, final SwipeRefreshLayout refreshLayout,
                                final StatusLayout statusLayout, final Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  public static RefreshRecyclerBinding bind(final View rootView) {
    // Tracks the current id so that the message after a break names the first view, in check
    // order, that came back null.
    int id;
    missingId: {
      id = R.id.recycler_view;
      final EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) b_2.n(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) b_2.n(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      final StatusLayout statusLayout = (StatusLayout) b_2.n(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar id comes from another R class; the AppBarLayout must exist even though no
      // field keeps it.
      id = com.appsflyer.R.id.topPanel;
      final AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Passes four of the five checked views; argument order matches the constructor.
      return new RefreshRecyclerBinding((CoordinatorLayout) rootView, recyclerView, refreshLayout,
          statusLayout, toolbar);
    }
    // getResourceName maps the failing id to its full resource name for the exception text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the CoordinatorLayout given to the constructor.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
