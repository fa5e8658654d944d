/*
 * Binds a ranking selector layout. Its ConstraintLayout root holds a LinearLayout, a selection
 * TextView with its ImageView, and a title TextView. bind checks their four IDs in order, stores
 * all four when present, and otherwise throws a NullPointerException naming the first ID that
 * returned null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * A view binding for the ranking select layout.
 */
public final class RankingSelectBinding implements ViewBinding {
  /**
   * The view handed to bind. It is cast to ConstraintLayout after the four lookups succeed.
   */
  public final ConstraintLayout rootView;

  // R.id.ranking_right_ll
  public final LinearLayout rankingRightLl;

  // R.id.ranking_right_select
  public final TextView rankingRightSelect;

  // R.id.ranking_right_select_ic
  public final ImageView rankingRightSelectIc;

  // R.id.ranking_select_title
  public final TextView rankingSelectTitle;

  public RankingSelectBinding(
      ConstraintLayout rootView,
      LinearLayout rankingRightLl,
      TextView rankingRightSelect,
      ImageView rankingRightSelectIc,
      TextView rankingSelectTitle) {
    this.rootView = rootView;
    this.rankingRightLl = rankingRightLl;
    this.rankingRightSelect = rankingRightSelect;
    this.rankingRightSelectIc = rankingRightSelectIc;
    this.rankingSelectTitle = rankingSelectTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup runs only if the one before it was non-null. With ranking_right_select_ic and
   * ranking_select_title both absent, the reported ID is ranking_right_select_ic.
   */
  public static RankingSelectBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ranking_right_ll;
      LinearLayout rankingRightLl = (LinearLayout) b_2.n(rootView, R.id.ranking_right_ll);
      if (rankingRightLl != null) {
        id = R.id.ranking_right_select;
        TextView rankingRightSelect = (TextView) b_2.n(rootView, R.id.ranking_right_select);
        if (rankingRightSelect != null) {
          id = R.id.ranking_right_select_ic;
          ImageView rankingRightSelectIc = (ImageView) b_2.n(rootView, R.id.ranking_right_select_ic);
          if (rankingRightSelectIc != null) {
            id = R.id.ranking_select_title;
            TextView rankingSelectTitle = (TextView) b_2.n(rootView, R.id.ranking_select_title);
            if (rankingSelectTitle != null) {
              return new RankingSelectBinding((ConstraintLayout) rootView, rankingRightLl, rankingRightSelect, rankingRightSelectIc, rankingSelectTitle);
            }
          }
        }
      }
      break missingId;
    }
    // id equals the failed ID here, since it is assigned right before each lookup. getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
