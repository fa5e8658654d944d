/*
 * Binds a user feed screen rooted in a CoordinatorLayout: a header text, a toolbar, a
 * RecyclerView, a ScrollChildSwipeRefreshLayout and a StatusLayout. bind resolves six ids in
 * order, one of them from another package's R class for an AppBarLayout that must be present. It
 * fails on the first null result with a NullPointerException naming that id. The constructor
 * stores the root and five children.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.framework.common.weight.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class UserFeedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppCompatTextView feedHeaderText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView userFeedList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout userFeedRefresh;

  @NonNull
  public final StatusLayout userFeedStatus;

  public UserFeedBinding(@NonNull CoordinatorLayout root,
      @NonNull AppCompatTextView feedHeaderText, @NonNull Toolbar toolbar,
      @NonNull RecyclerView userFeedList,
      @NonNull ScrollChildSwipeRefreshLayout userFeedRefresh,
      @NonNull StatusLayout userFeedStatus) {
    this.root = root;
    this.feedHeaderText = feedHeaderText;
    this.toolbar = toolbar;
    this.userFeedList = userFeedList;
    this.userFeedRefresh = userFeedRefresh;
    this.userFeedStatus = userFeedStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static UserFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is looked up first, so a layout missing several views always reports the header
      // id if the header is among them.
      id = R.id.feed_header_text;
      AppCompatTextView feedHeaderText = (AppCompatTextView) b_2.n(rootView, id);
      if (feedHeaderText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class, and the view with it must be an
      // AppBarLayout. If it is absent, the bind aborts before the list, refresh and status views
      // are tried.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.user_feed_list;
      RecyclerView userFeedList = (RecyclerView) b_2.n(rootView, id);
      if (userFeedList == null) {
        break missingId;
      }

      // The refresh view must be a ScrollChildSwipeRefreshLayout for this cast to pass; a plain
      // SwipeRefreshLayout with this id throws ClassCastException.
      id = R.id.user_feed_refresh;
      ScrollChildSwipeRefreshLayout userFeedRefresh =
          (ScrollChildSwipeRefreshLayout) b_2.n(rootView, id);
      if (userFeedRefresh == null) {
        break missingId;
      }

      id = R.id.user_feed_status;
      StatusLayout userFeedStatus = (StatusLayout) b_2.n(rootView, id);
      if (userFeedStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root itself must be a CoordinatorLayout.
      return new UserFeedBinding((CoordinatorLayout) rootView, feedHeaderText, toolbar,
          userFeedList, userFeedRefresh, userFeedStatus);
    }
    // id keeps the last id tried, so a screen lacking only the status layout reports
    // user_feed_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
