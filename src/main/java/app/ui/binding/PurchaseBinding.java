/*
 * Binds the fragment_direct_payment_layout tree, whose root is a FrameLayout, either from an
 * existing view or by inflating it first. bind requires four ids and keeps two: the
 * ConstraintLayout from fl_loading_purchase and the StatusLayout from product_page_state.
 * lv_loading and tv_purchase must be present but are not stored. A missing id ends bind with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.CodelessViewLookup;

import com.novanovel.app.R;

public final class PurchaseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * flLoadingPurchase holds the ConstraintLayout from R.id.fl_loading_purchase; the constructor
   * calls it purchaseLoadingView.
   */
  @NonNull
  public final ConstraintLayout flLoadingPurchase;

  /**
   * productPageState holds the StatusLayout from R.id.product_page_state; the constructor calls it
   * productPageStateView.
   */
  @NonNull
  public final StatusLayout productPageState;

  public PurchaseBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout purchaseLoadingView,
      @NonNull StatusLayout productPageStateView) {
    this.rootView = rootView;
    this.flLoadingPurchase = purchaseLoadingView;
    this.productPageState = productPageStateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root that bind needs; it is
    // attached by hand afterwards, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_direct_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_loading_purchase;
      ConstraintLayout purchaseLoadingView =
          (ConstraintLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (purchaseLoadingView == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = (LoadingView) CodelessViewLookup.findChildViewById(rootView, id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout productPageStateView =
          (StatusLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (productPageStateView == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      AppCompatTextView tvPurchase =
          (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all four lookups, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new PurchaseBinding((FrameLayout) rootView, purchaseLoadingView,
          productPageStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
