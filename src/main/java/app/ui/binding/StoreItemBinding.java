/*
 * Binds a store list item to its cover image, name text and tag text. bind checks three ids in a
 * fixed order, tag first, and throws with the name of the first that yields null. Otherwise it
 * builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class StoreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookTag;

  /**
   * The tag comes second in the parameter list but is assigned last, to bookTag. bind passes tag,
   * cover, name in that order, so swapping the two TextView arguments would still compile and
   * mislabel them.
   */
  public StoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tag,
      @NonNull ShapeableImageView bookCover, @NonNull TextView bookName) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.bookTag = tag;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.book_tag;
      TextView tag = (TextView) b_2.n(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView bookCover = (ShapeableImageView) b_2.n(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView bookName = (TextView) b_2.n(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      // Reaching here means all three checks were non-null; only the root cast can still fail,
      // with ClassCastException.
      return new StoreItemBinding((ConstraintLayout) rootView, tag, bookCover, bookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
