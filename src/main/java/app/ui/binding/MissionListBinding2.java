/*
 * Wraps a mission-list screen whose CoordinatorLayout root holds an Epoxy list, a swipe-refresh
 * container, a status layout and a toolbar. bind looks up five ids in order and throws a
 * NullPointerException naming the first missing one. On success it casts the root and stores the
 * four found child views alongside it. The app bar under topPanel must be present but is not kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.appevents.codeless.internal.CodelessViewLookup;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class MissionListBinding2 implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * The cast in bind requires the mission_list view to be an EpoxyRecyclerView or a subclass of
   * it.
   */
  public final EpoxyRecyclerView missionList;

  public final SwipeRefreshLayout missionRefresh;

  public final StatusLayout missionStatus;

  public final Toolbar toolbar;

  public MissionListBinding2(CoordinatorLayout rootView,
      EpoxyRecyclerView missionList, SwipeRefreshLayout missionRefresh,
      StatusLayout missionStatus, Toolbar toolbar) {
    this.rootView = rootView;
    this.missionList = missionList;
    this.missionRefresh = missionRefresh;
    this.missionStatus = missionStatus;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookup order is list, refresh, status, toolbar, topPanel; if both mission_refresh and toolbar
   * are missing, only mission_refresh is reported.
   */
  public static MissionListBinding2 bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mission_list;
      EpoxyRecyclerView missionList = (EpoxyRecyclerView) CodelessViewLookup.findChildViewById(rootView, id);
      if (missionList == null) {
        break missingId;
      }

      id = R.id.mission_refresh;
      SwipeRefreshLayout missionRefresh = (SwipeRefreshLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (missionRefresh == null) {
        break missingId;
      }

      id = R.id.mission_status;
      StatusLayout missionStatus = (StatusLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (missionStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) CodelessViewLookup.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a wrong root type shows up as a
      // ClassCastException only once all five views exist.
      return new MissionListBinding2((CoordinatorLayout) rootView, missionList, missionRefresh,
          missionStatus, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
