/*
 * Binds a search result row rooted in a ConstraintLayout: a score, a cover, a description, a tag
 * flow layout, a name, a state and a total text. Every id that bind checks is kept, so the seven
 * required children map one to one onto fields. bind fails on the first null in order with a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LineLimitFlowLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

public final class SearchBookItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView bookScore;

  public final ShapeableImageView bookCover;

  public final TextView bookDesc;

  public final LineLimitFlowLayout searchItemBookFl;

  public final TextView bookName;

  public final TextView bookState;

  public final AppCompatTextView tvTotalPv;

  /**
   * tagFlowLayout goes to searchItemBookFl and totalPvText to tvTotalPv; the other parameters
   * share their field names.
   */
  public SearchBookItemBinding(ConstraintLayout root,
      AppCompatTextView bookScore, ShapeableImageView bookCover,
      TextView bookDesc, LineLimitFlowLayout tagFlowLayout,
      TextView bookName, TextView bookState,
      AppCompatTextView totalPvText) {
    this.root = root;
    this.bookScore = bookScore;
    this.bookCover = bookCover;
    this.bookDesc = bookDesc;
    this.searchItemBookFl = tagFlowLayout;
    this.bookName = bookName;
    this.bookState = bookState;
    this.tvTotalPv = totalPvText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * The check order (book_score, then the search_item_book_* ids, then tv_total_pv) decides which
   * id is named when several are missing.
   */
  public static SearchBookItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) b_2.n(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.search_item_book_cover;
      ShapeableImageView searchItemBookCover = (ShapeableImageView) b_2.n(rootView, id);
      if (searchItemBookCover == null) {
        break missingId;
      }

      id = R.id.search_item_book_desc;
      TextView searchItemBookDesc = (TextView) b_2.n(rootView, id);
      if (searchItemBookDesc == null) {
        break missingId;
      }

      // The result must cast to LineLimitFlowLayout. Any other view type under this id throws
      // ClassCastException rather than the missing-view error.
      id = R.id.search_item_book_fl;
      LineLimitFlowLayout searchItemBookFl = (LineLimitFlowLayout) b_2.n(rootView, id);
      if (searchItemBookFl == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      TextView searchItemBookName = (TextView) b_2.n(rootView, id);
      if (searchItemBookName == null) {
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

      // Three TextViews (desc, name, state) sit side by side among the arguments. Their order must
      // follow the constructor, because a swap would still compile.
      return new SearchBookItemBinding((ConstraintLayout) rootView, bookScore, searchItemBookCover,
          searchItemBookDesc, searchItemBookFl, searchItemBookName, searchItemBookState, tvTotalPv);
    }
    // Reached only through a break, with id holding the failing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
