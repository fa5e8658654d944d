/*
 * Binds a CardView-rooted coupon layout. bind checks the cover, name, button and gems IDs in that
 * order and stores all four views with the root cast to CardView. The first null lookup stops the
 * chain and ends in a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

/**
 * A view binding for the end coupon layout.
 */
public final class EndCouponBinding implements ViewBinding {
  /**
   * The same object handed to bind. It is cast to CardView only when all four lookups succeed.
   */
  public final CardView rootView;

  // R.id.end_coupon_book_cover
  public final ShapeableImageView endCouponBookCover;

  // R.id.end_coupon_book_name
  public final AppCompatTextView endCouponBookName;

  // R.id.end_coupon_button
  public final AppCompatTextView endCouponButton;

  // R.id.end_coupon_gems
  public final AppCompatTextView endCouponGems;

  public EndCouponBinding(
      CardView rootView,
      ShapeableImageView endCouponBookCover,
      AppCompatTextView endCouponBookName,
      AppCompatTextView endCouponButton,
      AppCompatTextView endCouponGems) {
    this.rootView = rootView;
    this.endCouponBookCover = endCouponBookCover;
    this.endCouponBookName = endCouponBookName;
    this.endCouponButton = endCouponButton;
    this.endCouponGems = endCouponGems;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup sits inside the previous null check, so only the earliest missing view is
   * reported. If end_coupon_book_name and end_coupon_gems are both absent, the message names
   * end_coupon_book_name.
   */
  public static EndCouponBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.end_coupon_book_cover;
      ShapeableImageView endCouponBookCover = (ShapeableImageView) b_2.n(rootView, R.id.end_coupon_book_cover);
      if (endCouponBookCover != null) {
        id = R.id.end_coupon_book_name;
        AppCompatTextView endCouponBookName = (AppCompatTextView) b_2.n(rootView, R.id.end_coupon_book_name);
        if (endCouponBookName != null) {
          id = R.id.end_coupon_button;
          AppCompatTextView endCouponButton = (AppCompatTextView) b_2.n(rootView, R.id.end_coupon_button);
          if (endCouponButton != null) {
            id = R.id.end_coupon_gems;
            AppCompatTextView endCouponGems = (AppCompatTextView) b_2.n(rootView, R.id.end_coupon_gems);
            if (endCouponGems != null) {
              return new EndCouponBinding((CardView) rootView, endCouponBookCover, endCouponBookName, endCouponButton, endCouponGems);
            }
          }
        }
      }
      break missingId;
    }
    // id is updated right before each lookup, so at this point it holds the ID whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
