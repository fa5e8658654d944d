/*
 * Checks that five child ids under a `ConstraintLayout` root each give a non-null result from
 * `b_2.n`, and only then wraps the root in a binding. The child results are cast and tested, but
 * none of them is kept as a field, so `getRoot` is the only view this binding exposes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemProductBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    // The checks run top to bottom and stop at the first null, so if both the badge and the top
    // view are absent, the message names `item_product_badge`.
    missingId: {
      id = R.id.item_product_badge;
      TextView itemProductBadge = (TextView) b_2.n(rootView, id);
      if (itemProductBadge == null) {
        break missingId;
      }

      id = R.id.item_product_off_wall_img;
      AppCompatImageView itemProductOffWallImg = (AppCompatImageView) b_2.n(rootView, id);
      if (itemProductOffWallImg == null) {
        break missingId;
      }

      id = R.id.item_product_off_wall_tv;
      TextView itemProductOffWallTv = (TextView) b_2.n(rootView, id);
      if (itemProductOffWallTv == null) {
        break missingId;
      }

      id = R.id.item_product_off_wall_vouchers;
      TextView itemProductOffWallVouchers = (TextView) b_2.n(rootView, id);
      if (itemProductOffWallVouchers == null) {
        break missingId;
      }

      id = R.id.item_product_top;
      ConstraintLayout itemProductTop = (ConstraintLayout) b_2.n(rootView, id);
      if (itemProductTop == null) {
        break missingId;
      }

      // Reached only after all five checks pass; the cast throws `ClassCastException` if the root
      // is not a `ConstraintLayout`.
      return new ItemProductBinding((ConstraintLayout) rootView);
    }
    // `id` still holds the id whose check failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
