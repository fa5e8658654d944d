/*
 * Ties a book row layout's root view to its six child views, so callers reach each one through a
 * final field instead of searching by id. bind is the only way in: it checks each id in turn,
 * builds the binding once all six are found, and otherwise throws naming the first id whose view
 * came back null. getRoot returns the same root that was bound.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.LineLimitFlowLayout;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

/**
 * Binding for a book row of the you-may-like list: cover, name, score, reads, intro and tag flow.
 */
public final class StoreBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final LineLimitFlowLayout rankingItemBookFl;

  @NonNull
  public final ShapeableImageView storeBookCover;

  @NonNull
  public final TextView storeBookDesc;

  @NonNull
  public final TextView storeBookName;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  /**
   * Takes views that are already resolved and checks none of them, so a caller other than bind
   * must pass views that really belong to rootView.
   */
  public StoreBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookScore, @NonNull LineLimitFlowLayout rankingItemBookFl,
      @NonNull ShapeableImageView storeBookCover, @NonNull TextView storeBookDesc,
      @NonNull TextView storeBookName, @NonNull AppCompatTextView tvTotalPv) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.rankingItemBookFl = rankingItemBookFl;
    this.storeBookCover = storeBookCover;
    this.storeBookDesc = storeBookDesc;
    this.storeBookName = storeBookName;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the id that
    // failed, which the error message below needs.
    int id;
    missingId: {
      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) b_2.n(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_fl;
      LineLimitFlowLayout rankingItemBookFl = (LineLimitFlowLayout) b_2.n(rootView, id);
      if (rankingItemBookFl == null) {
        break missingId;
      }

      id = R.id.store_book_cover;
      ShapeableImageView storeBookCover = (ShapeableImageView) b_2.n(rootView, id);
      if (storeBookCover == null) {
        break missingId;
      }

      id = R.id.store_book_desc;
      TextView storeBookDesc = (TextView) b_2.n(rootView, id);
      if (storeBookDesc == null) {
        break missingId;
      }

      id = R.id.store_book_name;
      TextView storeBookName = (TextView) b_2.n(rootView, id);
      if (storeBookName == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = (AppCompatTextView) b_2.n(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException here rather than the missing-view error.
      return new StoreBookItemBinding((ConstraintLayout) rootView, bookScore, rankingItemBookFl,
          storeBookCover, storeBookDesc, storeBookName, tvTotalPv);
    }
    // Reached only through a break. For example, if store_book_cover comes back null, id is
    // R.id.store_book_cover and the message ends with id/store_book_cover; the earlier ids were
    // found and the later ones were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
