/*
 * Binds a cover layout whose root is a CardView holding one ShapeableImageView with id cover. The
 * root also serves as the cardView field, so root and cardView refer to the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

public final class CoverBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView cover;

  public CoverBinding(@NonNull CardView root, @NonNull CardView cardView,
      @NonNull ShapeableImageView cover) {
    this.root = root;
    this.cardView = cardView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is itself the card.
      CardView cardView = (CardView) rootView;

      // The root was already cast to CardView above, so a root of another type throws
      // ClassCastException before this lookup runs.
      id = R.id.cover;
      ShapeableImageView cover = (ShapeableImageView) b_2.n(rootView, id);
      if (cover == null) {
        break missingId;
      }

      return new CoverBinding((CardView) rootView, cardView, cover);
    }
    // Reached only when the cover lookup returned null, so id here is always R.id.cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
