/*
 * Binds a payment page laid out under a CoordinatorLayout. An app bar, a payment RecyclerView, a
 * StatusLayout, a ScrollChildSwipeRefreshLayout and a Toolbar must all be found through b_2.n
 * before an instance is built. Four of them are kept as public fields, while the app bar only has
 * to exist. Any null result throws a NullPointerException with the first missing id's resource
 * name.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.weight.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class PaymentPageBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView paymentList;

  public final StatusLayout pageState;

  public final ScrollChildSwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public PaymentPageBinding(CoordinatorLayout rootView,
      RecyclerView paymentList, StatusLayout pageState,
      ScrollChildSwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.paymentList = paymentList;
    this.pageState = pageState;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PaymentPageBinding bind(View rootView) {
    int id;
    missingId: {
      // The app bar is checked first, so a layout lacking it fails here before the list and
      // refresh layout are looked at; the view found is not stored in the result.
      AppBarLayout appbar = (AppBarLayout) b_2.n(rootView, R.id.appbar);
      if (appbar == null) {
        id = R.id.appbar;
        break missingId;
      }

      RecyclerView paymentList = (RecyclerView) b_2.n(rootView, R.id.payment_list);
      if (paymentList == null) {
        id = R.id.payment_list;
        break missingId;
      }

      StatusLayout pageState = (StatusLayout) b_2.n(rootView, R.id.payment_page_state);
      if (pageState == null) {
        id = R.id.payment_page_state;
        break missingId;
      }

      // The cast requires the view under payment_refresh to be a ScrollChildSwipeRefreshLayout; a
      // view of another class there throws ClassCastException rather than the missing-view
      // NullPointerException.
      ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) b_2.n(rootView, R.id.payment_refresh);
      if (refreshLayout == null) {
        id = R.id.payment_refresh;
        break missingId;
      }

      Toolbar toolbar = (Toolbar) b_2.n(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new PaymentPageBinding((CoordinatorLayout) rootView, paymentList, pageState,
          refreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
