/*
 * Binds a CoordinatorLayout screen holding an Epoxy list, a swipe-refresh layout, a status layout,
 * a toolbar and an app bar. bind checks five ids in order through b_2.n. The app bar id comes from
 * another package's R class and is only checked for presence. The first null result leaves the
 * labeled block and throws with that id's resource name. Otherwise the root and four views go to
 * the constructor.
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

public final class MissionListBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Cast from the view passed to bind only after all five checks, so a root of another type fails
   * with ClassCastException instead of the missing-view message.
   */
  public final CoordinatorLayout rootView;

  public final EpoxyRecyclerView missionList;

  public final SwipeRefreshLayout missionRefresh;

  public final StatusLayout missionStatus;

  public final Toolbar toolbar;

  public MissionListBinding(final CoordinatorLayout rootView, final EpoxyRecyclerView missionList,
                            final SwipeRefreshLayout missionRefresh, final StatusLayout missionStatus,
                            final Toolbar toolbar) {
    this.rootView = rootView;
    this.missionList = missionList;
    this.missionRefresh = missionRefresh;
    this.missionStatus = missionStatus;
    this.toolbar = toolbar;
  }

  public static MissionListBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.mission_list;
      final EpoxyRecyclerView missionList = (EpoxyRecyclerView) b_2.n(rootView, id);
      if (missionList == null) {
        break missingId;
      }

      id = R.id.mission_refresh;
      final SwipeRefreshLayout missionRefresh = (SwipeRefreshLayout) b_2.n(rootView, id);
      if (missionRefresh == null) {
        break missingId;
      }

      id = R.id.mission_status;
      final StatusLayout missionStatus = (StatusLayout) b_2.n(rootView, id);
      if (missionStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel uses an id from a different R class, is cast to AppBarLayout and must be present,
      // yet it is not passed to the constructor.
      id = com.appsflyer.R.id.topPanel;
      final AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only when every check, including topPanel, produced a non-null view.
      return new MissionListBinding((CoordinatorLayout) rootView, missionList, missionRefresh,
          missionStatus, toolbar);
    }
    // Reached only by break; if toolbar were missing, id would be R.id.toolbar and topPanel would
    // never be checked.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
