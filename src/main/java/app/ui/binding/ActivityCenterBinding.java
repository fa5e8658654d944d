/*
 * Holds typed references to the list, refresh layout, status layout and toolbar of a layout whose
 * root is a FrameLayout. Callers get an instance only through bind. bind checks six ids against
 * the root in a fixed order and builds the binding only when every check passes. Two of the
 * checked views (setting_root and topPanel) must be present, but the binding keeps no field for
 * them. getRoot returns the root so it can be used as content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class ActivityCenterBinding implements ViewBinding {
  public final FrameLayout root;

  public final RecyclerView actcenterList;

  public final SwipeRefreshLayout refreshLayout;

  public final StatusLayout statusLayout;

  public final Toolbar toolbar;

  public ActivityCenterBinding(FrameLayout root, RecyclerView actcenterList,
      SwipeRefreshLayout refreshLayout, StatusLayout statusLayout,
      Toolbar toolbar) {
    this.root = root;
    this.actcenterList = actcenterList;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Each step writes its id into id before calling b_2.n. When a null result breaks out of the
   * labelled block, id still names the view that failed. Only the first missing view in this order
   * is reported: if both actcenter_refresh and toolbar are absent, the message names
   * actcenter_refresh.
   */
  public static ActivityCenterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actcenter_list;
      RecyclerView actcenterList = (RecyclerView) b_2.n(rootView, id);
      if (actcenterList == null) {
        break missingId;
      }

      id = R.id.actcenter_refresh;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) b_2.n(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.actcenter_status;
      StatusLayout statusLayout = (StatusLayout) b_2.n(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // The binding has no field for setting_root, yet a null result here aborts the bind like any
      // other required view.
      id = R.id.setting_root;
      CoordinatorLayout settingRoot = (CoordinatorLayout) b_2.n(rootView, id);
      if (settingRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own R.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityCenterBinding((FrameLayout) rootView, actcenterList, refreshLayout,
          statusLayout, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
