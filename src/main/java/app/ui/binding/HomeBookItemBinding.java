/*
 * Maps a home book item layout, rooted in a ConstraintLayout, to typed fields for its cover, name,
 * description, score, category flow, state, add text and tv_total_pv views. bind resolves eight
 * child ids in the order the fields are declared. It either returns a binding holding all of them
 * or throws a NullPointerException naming the first id whose lookup came back null. getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class HomeBookItemBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, and only at the final return, so a root of another type
   * passes every lookup and then fails with ClassCastException at construction.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView bookAddText;

  /**
   * Declared as LineLimitFlowLayout, so bind's cast fails if the layout puts another view class
   * under home_item_book_category.
   */
  @NonNull
  public final LineLimitFlowLayout homeItemBookCategory;

  @NonNull
  public final ShapeableImageView homeItemBookCover;

  @NonNull
  public final TextView homeItemBookDesc;

  @NonNull
  public final TextView homeItemBookName;

  @NonNull
  public final AppCompatTextView homeItemBookScore;

  /**
   * Its id starts with search_item, not home_item, and bind still requires it, so the layout must
   * carry that exact id.
   */
  @NonNull
  public final TextView searchItemBookState;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  /**
   * Parameter order matches bind's call; several parameters are TextView, so a reordered call
   * would still compile and wire the wrong views.
   */
  public HomeBookItemBinding(@NonNull ConstraintLayout root, @NonNull TextView bookAddText,
      @NonNull LineLimitFlowLayout homeItemBookCategory,
      @NonNull ShapeableImageView homeItemBookCover, @NonNull TextView homeItemBookDesc,
      @NonNull TextView homeItemBookName, @NonNull AppCompatTextView homeItemBookScore,
      @NonNull TextView searchItemBookState, @NonNull AppCompatTextView tvTotalPv) {
    this.root = root;
    this.bookAddText = bookAddText;
    this.homeItemBookCategory = homeItemBookCategory;
    this.homeItemBookCover = homeItemBookCover;
    this.homeItemBookDesc = homeItemBookDesc;
    this.homeItemBookName = homeItemBookName;
    this.homeItemBookScore = homeItemBookScore;
    this.searchItemBookState = searchItemBookState;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static HomeBookItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run strictly in sequence and each one assigns id first, so whichever check fails
    // leaves its own id for the message.
    missingId: {
      id = R.id.book_add_text;
      TextView bookAddText = (TextView) b_2.n(rootView, id);
      if (bookAddText == null) {
        break missingId;
      }

      id = R.id.home_item_book_category;
      LineLimitFlowLayout homeItemBookCategory = (LineLimitFlowLayout) b_2.n(rootView, id);
      if (homeItemBookCategory == null) {
        break missingId;
      }

      id = R.id.home_item_book_cover;
      ShapeableImageView homeItemBookCover = (ShapeableImageView) b_2.n(rootView, id);
      if (homeItemBookCover == null) {
        break missingId;
      }

      id = R.id.home_item_book_desc;
      TextView homeItemBookDesc = (TextView) b_2.n(rootView, id);
      if (homeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.home_item_book_name;
      TextView homeItemBookName = (TextView) b_2.n(rootView, id);
      if (homeItemBookName == null) {
        break missingId;
      }

      id = R.id.home_item_book_score;
      AppCompatTextView homeItemBookScore = (AppCompatTextView) b_2.n(rootView, id);
      if (homeItemBookScore == null) {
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

      // Reached only when all eight locals are non-null, which is what keeps the @NonNull fields
      // true.
      return new HomeBookItemBinding((ConstraintLayout) rootView, bookAddText, homeItemBookCategory,
          homeItemBookCover, homeItemBookDesc, homeItemBookName, homeItemBookScore,
          searchItemBookState, tvTotalPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
