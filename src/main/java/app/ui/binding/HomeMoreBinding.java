/*
 * Binds a list screen rooted in a CoordinatorLayout: an Epoxy RecyclerView, its
 * SwipeRefreshLayout, a StatusLayout and a toolbar. bind checks five ids in order, four from this
 * app's R class and the top panel id from another package's R class. The top panel must be present
 * as an AppBarLayout for binding to succeed. Any null lookup aborts with the failing id's resource
 * name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class HomeMoreBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final EpoxyRecyclerView homeMoreList;

  @NonNull
  public final SwipeRefreshLayout homeMoreRefresh;

  @NonNull
  public final StatusLayout homeMoreState;

  @NonNull
  public final Toolbar toolbar;

  public HomeMoreBinding(@NonNull CoordinatorLayout root,
      @NonNull EpoxyRecyclerView homeMoreList, @NonNull SwipeRefreshLayout homeMoreRefresh,
      @NonNull StatusLayout homeMoreState, @NonNull Toolbar toolbar) {
    this.root = root;
    this.homeMoreList = homeMoreList;
    this.homeMoreRefresh = homeMoreRefresh;
    this.homeMoreState = homeMoreState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static HomeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_more_list;
      EpoxyRecyclerView homeMoreList = (EpoxyRecyclerView) b_2.n(rootView, id);
      if (homeMoreList == null) {
        break missingId;
      }

      id = R.id.home_more_refresh;
      SwipeRefreshLayout homeMoreRefresh = (SwipeRefreshLayout) b_2.n(rootView, id);
      if (homeMoreRefresh == null) {
        break missingId;
      }

      // StatusLayout is an app widget; the view with this id must be one, or a ClassCastException
      // replaces the missing-id error.
      id = R.id.home_more_state;
      StatusLayout homeMoreState = (StatusLayout) b_2.n(rootView, id);
      if (homeMoreState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own. It must still
      // resolve to an AppBarLayout under the root, or the bind fails and the message names it.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Only the root and four views reach the constructor, and the root cast requires a
      // CoordinatorLayout.
      return new HomeMoreBinding((CoordinatorLayout) rootView, homeMoreList, homeMoreRefresh,
          homeMoreState, toolbar);
    }
    // The message carries the name of whichever id was being resolved when the block was left. For
    // example, it is home_more_state if the StatusLayout was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
