/*
 * Binds a product list page with a FrameLayout root and exposes a purchase-loading overlay, the
 * product RecyclerView and a StatusLayout for page state. bind checks five IDs in order through
 * b_2.n. It builds the binding only when all five are non-null and otherwise throws with the name
 * of the first ID that failed. The LoadingView and the purchase text are checked but left out of
 * the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class ProductPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the view under fl_loading_purchase. Despite the prefix, it is typed as a
   * ConstraintLayout, not a FrameLayout.
   */
  @NonNull
  public final ConstraintLayout flLoadingPurchase;

  @NonNull
  public final RecyclerView productList;

  /**
   * Holds the StatusLayout found under product_page_state.
   */
  @NonNull
  public final StatusLayout productPageState;

  public ProductPageBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout loadingLayout, @NonNull RecyclerView productList,
      @NonNull StatusLayout pageState) {
    this.rootView = rootView;
    this.flLoadingPurchase = loadingLayout;
    this.productList = productList;
    this.productPageState = pageState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_loading_purchase;
      ConstraintLayout flLoadingPurchase = (ConstraintLayout) b_2.n(rootView, R.id.fl_loading_purchase);
      if (flLoadingPurchase == null) {
        break missingId;
      }

      // The LoadingView inside the purchase overlay must exist for bind to succeed, but the
      // binding does not keep it. Code that needs it has to look it up from flLoadingPurchase or
      // the root itself.
      id = R.id.lv_loading;
      LoadingView lvLoading = (LoadingView) b_2.n(rootView, R.id.lv_loading);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = (RecyclerView) b_2.n(rootView, R.id.product_list);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout productPageState = (StatusLayout) b_2.n(rootView, R.id.product_page_state);
      if (productPageState == null) {
        break missingId;
      }

      // tv_purchase is the last check. For example, a layout with the first four views but no
      // tv_purchase leaves id set to R.id.tv_purchase and throws with that name.
      id = R.id.tv_purchase;
      AppCompatTextView tvPurchase = (AppCompatTextView) b_2.n(rootView, R.id.tv_purchase);
      if (tvPurchase == null) {
        break missingId;
      }

      // Only after all five checks does the root get cast to FrameLayout. A root of another type
      // fails with a ClassCastException.
      return new ProductPageBinding((FrameLayout) rootView, flLoadingPurchase, productList,
          productPageState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
