/*
 * Binds a refreshable list screen rooted in a CoordinatorLayout: an EpoxyRecyclerView, a
 * SwipeRefreshLayout, a StatusLayout and a Toolbar. bind checks five ids in order and throws a
 * NullPointerException naming the first one whose result is null. The AppBarLayout under topPanel
 * is required for the bind but is not kept on the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class ListRefreshBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final EpoxyRecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final StatusLayout statusLayout;

  public final Toolbar toolbar;

  public ListRefreshBinding(CoordinatorLayout root,
      EpoxyRecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      StatusLayout statusLayout, Toolbar toolbar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Checks run recycler_view, refresh_layout, status_layout, toolbar, then topPanel. id is set
   * before each one so the throw after the block reports the exact failing id.
   */
  public static ListRefreshBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) b_2.n(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) b_2.n(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) b_2.n(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel's id comes from another package's R class. A null result for it still aborts the
      // bind, even though the AppBarLayout is never stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The CoordinatorLayout cast throws ClassCastException if this is bound to a layout whose
      // root has a different type.
      return new ListRefreshBinding((CoordinatorLayout) rootView, recyclerView, refreshLayout,
          statusLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
