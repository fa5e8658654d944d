/*
 * Binds a dialog rooted in a ConstraintLayout that keeps only a close image and an OK text out of
 * nine required children. bind checks every id in order, including two texts, the close-ad
 * container and four privilege images. It fails with a NullPointerException on the first null
 * result.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class PrimeAdDialogBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView closeButton;

  public final TextView primeOkText;

  /**
   * closeButton receives the view checked under R.id.close, and primeOkText the one under
   * R.id.prime_ok.
   */
  public PrimeAdDialogBinding(ConstraintLayout root,
      AppCompatImageView closeButton, TextView primeOkText) {
    this.root = root;
    this.closeButton = closeButton;
    this.primeOkText = primeOkText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * id holds the current id at each step, so the throw after the labelled block reports which of
   * the nine results was null. For example, if image_privilege3 is missing, image_privilege1 and 2
   * have already passed, and image_privilege4 and prime_ok are never tried.
   */
  public static PrimeAdDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ad_close_desc;
      TextView adCloseDesc = (TextView) b_2.n(rootView, id);
      if (adCloseDesc == null) {
        break missingId;
      }

      id = R.id.ad_close_title;
      TextView adCloseTitle = (TextView) b_2.n(rootView, id);
      if (adCloseTitle == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) b_2.n(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_ad_view;
      ConstraintLayout closeAdView = (ConstraintLayout) b_2.n(rootView, id);
      if (closeAdView == null) {
        break missingId;
      }

      // Each of the four privilege images is required. One missing image fails the whole bind,
      // though none of them is stored.
      id = R.id.image_privilege1;
      ImageView imagePrivilege1 = (ImageView) b_2.n(rootView, id);
      if (imagePrivilege1 == null) {
        break missingId;
      }

      id = R.id.image_privilege2;
      ImageView imagePrivilege2 = (ImageView) b_2.n(rootView, id);
      if (imagePrivilege2 == null) {
        break missingId;
      }

      id = R.id.image_privilege3;
      ImageView imagePrivilege3 = (ImageView) b_2.n(rootView, id);
      if (imagePrivilege3 == null) {
        break missingId;
      }

      id = R.id.image_privilege4;
      ImageView imagePrivilege4 = (ImageView) b_2.n(rootView, id);
      if (imagePrivilege4 == null) {
        break missingId;
      }

      id = R.id.prime_ok;
      TextView primeOk = (TextView) b_2.n(rootView, id);
      if (primeOk == null) {
        break missingId;
      }

      // Only close and primeOk reach the constructor; the other seven views are dropped after
      // their null checks.
      return new PrimeAdDialogBinding((ConstraintLayout) rootView, close, primeOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
