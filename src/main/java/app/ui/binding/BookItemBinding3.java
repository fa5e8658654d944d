/*
 * Turns a ConstraintLayout item with a cover image and a name text into a binding object. bind
 * checks three ids in order and throws a NullPointerException naming the first one that is absent.
 * Only the cover and the name views are kept in the result.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.ViewFinder;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookItemBinding3 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeableImageView bookItemCover;

  public final AppCompatTextView tvBookName;

  /**
   * Fields are assigned as passed and nothing here checks for null; only bind verifies that each
   * view exists.
   */
  public BookItemBinding3(ConstraintLayout rootView,
      ShapeableImageView bookItemCover, AppCompatTextView tvBookName) {
    this.rootView = rootView;
    this.bookItemCover = bookItemCover;
    this.tvBookName = tvBookName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BookItemBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.book_item_cover;
      ShapeableImageView bookItemCover = (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
      if (bookItemCover == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewFinder.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      // The root is cast, so bind throws ClassCastException when given a view that is not a
      // ConstraintLayout, even if all three children exist.
      return new BookItemBinding3((ConstraintLayout) rootView, bookItemCover, tvBookName);
    }
    // Reached only through break, with id set to the first absent lookup in the order cover,
    // cardView, tv_book_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
