/*
 * Binds a list screen with a CoordinatorLayout root, a RecyclerView, a StatusLayout, a Toolbar and
 * an AppBarLayout. bind checks them through b_2.n in that order. The first three go into the
 * holder, while the app bar only has to be present. A null for any id throws a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class PrefersListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView prefersList;

  public final StatusLayout statusLayout;

  public final Toolbar toolbar;

  public PrefersListBinding(CoordinatorLayout rootView,
      RecyclerView prefersList, StatusLayout statusLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.prefersList = prefersList;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PrefersListBinding bind(View rootView) {
    int id;
    missingId: {
      RecyclerView prefersList = (RecyclerView) b_2.n(rootView, R.id.rv_prefers_list);
      if (prefersList == null) {
        id = R.id.rv_prefers_list;
        break missingId;
      }

      StatusLayout statusLayout = (StatusLayout) b_2.n(rootView, R.id.status_layout);
      if (statusLayout == null) {
        id = R.id.status_layout;
        break missingId;
      }

      Toolbar toolbar = (Toolbar) b_2.n(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The top_panel check comes last, so a layout missing both the toolbar and the top panel
      // reports toolbar. The AppBarLayout that is found is not handed to the constructor.
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, R.id.top_panel);
      if (topPanel == null) {
        id = R.id.top_panel;
        break missingId;
      }

      // The root cast assumes a CoordinatorLayout; any other root type throws ClassCastException
      // here.
      return new PrefersListBinding((CoordinatorLayout) rootView, prefersList, statusLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
