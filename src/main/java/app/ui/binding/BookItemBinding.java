/*
 * Wraps the views of a book list item laid out in a ConstraintLayout, filled in by bind from an
 * inflated item view. bind checks six child IDs in order and throws on the first absent one,
 * naming its resource. Otherwise it hands five of the found views, plus the root, to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.ViewLookup;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView rank;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final TextView sort;

  @NonNull
  public final TextView title;

  public BookItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
      @NonNull TextView rank, @NonNull AppCompatTextView score, @NonNull TextView sort,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.rank = rank;
    this.score = score;
    this.sort = sort;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The lookup order decides which ID gets reported. For example, an item missing both score and
   * title reports item_book_score, because the block is left before the title lookup runs.
   */
  @NonNull
  public static BookItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_book_cv;
      // The card must be present for bind to succeed, but it is not kept. If item_book_cv is
      // removed from the layout, every bind of this item fails on that ID.
      CardView itemBookCv = (CardView) ViewLookup.findChildView(rootView, id);
      if (itemBookCv == null) {
        break missingId;
      }

      id = R.id.item_book_iv;
      ImageView cover = (ImageView) ViewLookup.findChildView(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.item_book_rank;
      TextView rank = (TextView) ViewLookup.findChildView(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.item_book_score;
      AppCompatTextView score = (AppCompatTextView) ViewLookup.findChildView(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.item_book_sort;
      TextView sort = (TextView) ViewLookup.findChildView(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.item_book_title;
      TextView title = (TextView) ViewLookup.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast expects a ConstraintLayout root. Any other root type throws ClassCastException
      // here, after every lookup has already passed.
      return new BookItemBinding((ConstraintLayout) rootView, cover, rank, score, sort, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
