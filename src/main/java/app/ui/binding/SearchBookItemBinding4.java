/*
 * Binds one book row of a genre list: the cover, name, score, state, read count, intro and a
 * line-limited tag flow. An adapter calls bind on each inflated row and then fills the fields, and
 * the binding holds only these final view references. bind tries seven IDs in a fixed order with
 * b_2.n. It throws a NullPointerException naming the first ID whose result is null, or
 * ClassCastException if a view or the root has another type.
 */
package app.ui.binding;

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
 * Binding for a book row of a genre list: cover, name, score, state, reads, intro and the tag flow.
 */
public final class SearchBookItemBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Score and read count are AppCompatTextView, while name, state and intro are plain TextView.
   * bind casts to these exact types.
   */
  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final ShapeableImageView genreItemBookCover;

  @NonNull
  public final TextView genreItemBookDesc;

  @NonNull
  public final TextView genreItemBookName;

  /**
   * bind requires a LineLimitFlowLayout under search_item_book_fl; any other type there fails the
   * cast.
   */
  @NonNull
  public final LineLimitFlowLayout searchItemBookFl;

  @NonNull
  public final TextView searchItemBookState;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  public SearchBookItemBinding4(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookScore, @NonNull ShapeableImageView genreItemBookCover,
      @NonNull TextView genreItemBookDesc, @NonNull TextView genreItemBookName,
      @NonNull LineLimitFlowLayout searchItemBookFl, @NonNull TextView searchItemBookState,
      @NonNull AppCompatTextView tvTotalPv) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.genreItemBookCover = genreItemBookCover;
    this.genreItemBookDesc = genreItemBookDesc;
    this.genreItemBookName = genreItemBookName;
    this.searchItemBookFl = searchItemBookFl;
    this.searchItemBookState = searchItemBookState;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBookItemBinding4 bind(@NonNull View rootView) {
    int id;
    // Checks run in the order of the constructor's arguments. If book_score and the cover pass but
    // genre_item_book_desc does not, id holds that desc ID at the break, and the last four IDs are
    // never tried.
    missingId: {
      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) b_2.n(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.genre_item_book_cover;
      ShapeableImageView genreItemBookCover = (ShapeableImageView) b_2.n(rootView, id);
      if (genreItemBookCover == null) {
        break missingId;
      }

      id = R.id.genre_item_book_desc;
      TextView genreItemBookDesc = (TextView) b_2.n(rootView, id);
      if (genreItemBookDesc == null) {
        break missingId;
      }

      id = R.id.genre_item_book_name;
      TextView genreItemBookName = (TextView) b_2.n(rootView, id);
      if (genreItemBookName == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      LineLimitFlowLayout searchItemBookFl = (LineLimitFlowLayout) b_2.n(rootView, id);
      if (searchItemBookFl == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView searchItemBookState = (TextView) b_2.n(rootView, id);
      if (searchItemBookState == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = (AppCompatTextView) b_2.n(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      return new SearchBookItemBinding4((ConstraintLayout) rootView, bookScore, genreItemBookCover,
          genreItemBookDesc, genreItemBookName, searchItemBookFl, searchItemBookState, tvTotalPv);
    }
    // Reached only through a break, so id is always the ID whose result was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
