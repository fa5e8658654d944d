/*
 * Binds a list screen rooted in a LinearLayout: a ScrollChildSwipeRefreshLayout, a StatusLayout, a
 * RecyclerView and a Toolbar. An AppBarLayout is checked first but is not kept. bind stops at the
 * first null child and throws an error naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.weight.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class PremiumListBinding implements ViewBinding {
  public final LinearLayout root;

  public final ScrollChildSwipeRefreshLayout refreshLayout;

  public final StatusLayout statusLayout;

  public final RecyclerView listView;

  public final Toolbar toolbar;

  /**
   * The parameter order here (refresh, status, list, toolbar) differs from the check order in
   * bind, which starts with lyt_appbar and checks the list view before the toolbar.
   */
  public PremiumListBinding(LinearLayout root,
      ScrollChildSwipeRefreshLayout refreshLayout, StatusLayout statusLayout,
      RecyclerView listView, Toolbar toolbar) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.listView = listView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static PremiumListBinding bind(View rootView) {
    int id;
    missingId: {
      // lyt_appbar is checked first, so a layout missing the app bar reports lyt_appbar even if
      // every other view is also absent.
      id = R.id.lyt_appbar;
      AppBarLayout lytAppbar = (AppBarLayout) b_2.n(rootView, id);
      if (lytAppbar == null) {
        break missingId;
      }

      id = R.id.premium_list_refresh;
      ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) b_2.n(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.premium_list_status;
      StatusLayout statusLayout = (StatusLayout) b_2.n(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.premium_list_view;
      RecyclerView listView = (RecyclerView) b_2.n(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout runs only after all five checks pass. A wrong root
      // type therefore surfaces as ClassCastException, not as a missing-view error.
      return new PremiumListBinding((LinearLayout) rootView, refreshLayout, statusLayout, listView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
