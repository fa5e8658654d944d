/*
 * Binds a ranking row rooted in a ConstraintLayout: rank text, cover image, tag flow layout,
 * score, title and a total text. bind checks seven ids in a fixed order, including a CardView that
 * must be found, and stops at the first null lookup with a NullPointerException naming it. The
 * root is cast just before the last lookup, so a root of the wrong type throws ClassCastException
 * only after six views were found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.framework.common.widgets.LineLimitFlowLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class RankingItemBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView itemRankingBookRank;

  @NonNull
  public final LineLimitFlowLayout rankingItemBookFl;

  @NonNull
  public final ImageView rankingItemBookIv;

  @NonNull
  public final AppCompatTextView rankingItemBookScore;

  @NonNull
  public final TextView rankingItemBookTitle;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  public RankingItemBookBinding(@NonNull ConstraintLayout root,
      @NonNull TextView itemRankingBookRank, @NonNull LineLimitFlowLayout rankingItemBookFl,
      @NonNull ImageView rankingItemBookIv, @NonNull AppCompatTextView rankingItemBookScore,
      @NonNull TextView rankingItemBookTitle, @NonNull AppCompatTextView tvTotalPv) {
    this.root = root;
    this.itemRankingBookRank = itemRankingBookRank;
    this.rankingItemBookFl = rankingItemBookFl;
    this.rankingItemBookIv = rankingItemBookIv;
    this.rankingItemBookScore = rankingItemBookScore;
    this.rankingItemBookTitle = rankingItemBookTitle;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RankingItemBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_ranking_book_rank;
      TextView itemRankingBookRank = (TextView) b_2.n(rootView, id);
      if (itemRankingBookRank == null) {
        break missingId;
      }

      // The CardView with this id is required as well; without it, binding fails with
      // ranking_item_book_cv in the message.
      id = R.id.ranking_item_book_cv;
      CardView rankingItemBookCv = (CardView) b_2.n(rootView, id);
      if (rankingItemBookCv == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_fl;
      LineLimitFlowLayout rankingItemBookFl = (LineLimitFlowLayout) b_2.n(rootView, id);
      if (rankingItemBookFl == null) {
        break missingId;
      }

      // The cover is cast only to ImageView, so any ImageView subclass with this id is accepted.
      id = R.id.ranking_item_book_iv;
      ImageView rankingItemBookIv = (ImageView) b_2.n(rootView, id);
      if (rankingItemBookIv == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_score;
      AppCompatTextView rankingItemBookScore = (AppCompatTextView) b_2.n(rootView, id);
      if (rankingItemBookScore == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_title;
      TextView rankingItemBookTitle = (TextView) b_2.n(rootView, id);
      if (rankingItemBookTitle == null) {
        break missingId;
      }

      // The cast happens between lookups: a root that is not a ConstraintLayout passes the first
      // six checks and then throws ClassCastException, while a valid root missing tv_total_pv
      // still gives the missing-id error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = (AppCompatTextView) b_2.n(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // The constructor takes two AppCompatTextViews and two TextViews, so swapped arguments of
      // those types would compile yet bind the wrong widgets to the fields.
      return new RankingItemBookBinding(root, itemRankingBookRank, rankingItemBookFl,
          rankingItemBookIv, rankingItemBookScore, rankingItemBookTitle, tvTotalPv);
    }
    // For example, a row without the flow layout leaves id at R.id.ranking_item_book_fl, and that
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
