/*
 * Binds a product item layout rooted in a ConstraintLayout, keeping the badge, local price, SKU
 * title and SKU vouchers texts. bind checks seven ids in order and throws on the first null. The
 * top container, the limit-time group and the title image are required but not stored. The root is
 * cast partway through the checks rather than at the end.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class ProductItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView badgeText;

  public final TextView localPriceText;

  public final AppCompatTextView skuTitleText;

  public final AppCompatTextView skuVouchersText;

  public ProductItemBinding(ConstraintLayout root, TextView badgeText,
      TextView localPriceText, AppCompatTextView skuTitleText,
      AppCompatTextView skuVouchersText) {
    this.root = root;
    this.badgeText = badgeText;
    this.localPriceText = localPriceText;
    this.skuTitleText = skuTitleText;
    this.skuVouchersText = skuVouchersText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * id tracks the current check, so the failure message names the first of the seven ids, in this
   * order, whose result is null.
   */
  public static ProductItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_product_badge;
      TextView itemProductBadge = (TextView) b_2.n(rootView, id);
      if (itemProductBadge == null) {
        break missingId;
      }

      id = R.id.item_product_local_price;
      TextView itemProductLocalPrice = (TextView) b_2.n(rootView, id);
      if (itemProductLocalPrice == null) {
        break missingId;
      }

      id = R.id.item_product_top;
      ConstraintLayout itemProductTop = (ConstraintLayout) b_2.n(rootView, id);
      if (itemProductTop == null) {
        break missingId;
      }

      id = R.id.limit_time_group;
      ConstraintLayout limitTimeGroup = (ConstraintLayout) b_2.n(rootView, id);
      if (limitTimeGroup == null) {
        break missingId;
      }

      // This cast sits between the limit_time_group and tv_sku_title checks. A root that is not a
      // ConstraintLayout throws ClassCastException after four checks pass, before tv_sku_title,
      // tv_sku_title_iv and tv_sku_vouchers are tried.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_sku_title;
      AppCompatTextView tvSkuTitle = (AppCompatTextView) b_2.n(rootView, id);
      if (tvSkuTitle == null) {
        break missingId;
      }

      // tv_sku_title_iv must cast to AppCompatImageView, and its null check gates the bind even
      // though the view is not kept.
      id = R.id.tv_sku_title_iv;
      AppCompatImageView tvSkuTitleIv = (AppCompatImageView) b_2.n(rootView, id);
      if (tvSkuTitleIv == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers;
      AppCompatTextView tvSkuVouchers = (AppCompatTextView) b_2.n(rootView, id);
      if (tvSkuVouchers == null) {
        break missingId;
      }

      // Argument order is badge, local price, title, vouchers, matching the constructor. Either
      // the TextView pair or the AppCompatTextView pair could be swapped without a compile error.
      return new ProductItemBinding(root, itemProductBadge,
          itemProductLocalPrice, tvSkuTitle, tvSkuVouchers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
