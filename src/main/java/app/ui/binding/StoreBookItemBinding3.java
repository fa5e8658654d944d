/*
 * Binds a book item layout with a ConstraintLayout root and keeps its tag, category, cover image
 * and name views in final fields. bind checks five ids in a fixed order and builds the binding
 * only after all are found. The first null result skips to the exception, which names that id. The
 * guideline is part of that check, so the layout must contain it even though no field holds it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;

public final class StoreBookItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView storeItemBookCategory;

  @NonNull
  public final ShapeableImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookName;

  public StoreBookItemBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView bookTag,
      @NonNull TextView storeItemBookCategory, @NonNull ShapeableImageView storeItemBookCover,
      @NonNull TextView storeItemBookName) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.storeItemBookCategory = storeItemBookCategory;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookName = storeItemBookName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id._book_item_2_guideline;
      // The guideline is checked first, so a layout without it fails here before any of the stored
      // views are looked up.
      Guideline bookItem2Guideline = (Guideline) b_2.n(rootView, id);
      if (bookItem2Guideline == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = (TextView) b_2.n(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.store_item_book_category;
      TextView storeItemBookCategory = (TextView) b_2.n(rootView, id);
      if (storeItemBookCategory == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      // The cover must be a ShapeableImageView; another class under this id fails with a
      // ClassCastException.
      ShapeableImageView storeItemBookCover = (ShapeableImageView) b_2.n(rootView, id);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = (TextView) b_2.n(rootView, id);
      if (storeItemBookName == null) {
        break missingId;
      }

      // The argument order follows the constructor (tag, category, cover, name), which matches the
      // lookup order apart from the guideline.
      return new StoreBookItemBinding3((ConstraintLayout) rootView, bookTag, storeItemBookCategory,
          storeItemBookCover, storeItemBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
