/*
 * Binds a wide book item layout with a ConstraintLayout root and seven stored views: score, tag,
 * category name, cover, description, name and total count text. bind looks up eight ids one after
 * another, including a guideline it checks but does not keep, and stops at the first null result.
 * That id then becomes the resource name in the exception, so the message always names the
 * earliest missing view in lookup order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;

public final class StoreBookItemWideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView storeItemBookCategoryName;

  @NonNull
  public final ShapeableImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookDesc;

  @NonNull
  public final TextView storeItemBookName;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  public StoreBookItemWideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookScore, @NonNull TextView bookTag,
      @NonNull TextView storeItemBookCategoryName, @NonNull ShapeableImageView storeItemBookCover,
      @NonNull TextView storeItemBookDesc, @NonNull TextView storeItemBookName,
      @NonNull AppCompatTextView tvTotalPv) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookTag = bookTag;
    this.storeItemBookCategoryName = storeItemBookCategoryName;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookDesc = storeItemBookDesc;
    this.storeItemBookName = storeItemBookName;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemWideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id._book_item_2_guideline;
      // The guideline is checked first; if both it and book_score are missing, the exception names
      // the guideline.
      Guideline bookItem2Guideline = (Guideline) b_2.n(rootView, id);
      if (bookItem2Guideline == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) b_2.n(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = (TextView) b_2.n(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      // This id differs from the store_item_book_category id checked by
      // StoreBookItemBinding3.bind, so one layout can satisfy both binds only if it defines both
      // ids.
      id = R.id.store_item_book_category_name;
      TextView storeItemBookCategoryName = (TextView) b_2.n(rootView, id);
      if (storeItemBookCategoryName == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeItemBookCover = (ShapeableImageView) b_2.n(rootView, id);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView storeItemBookDesc = (TextView) b_2.n(rootView, id);
      if (storeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = (TextView) b_2.n(rootView, id);
      if (storeItemBookName == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      // tv_total_pv is the last lookup, so it is reported only when every earlier view was found.
      AppCompatTextView tvTotalPv = (AppCompatTextView) b_2.n(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root class throws a ClassCastException
      // instead of the missing-view exception, even after every lookup has succeeded.
      return new StoreBookItemWideBinding((ConstraintLayout) rootView, bookScore, bookTag,
          storeItemBookCategoryName, storeItemBookCover, storeItemBookDesc, storeItemBookName,
          tvTotalPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
