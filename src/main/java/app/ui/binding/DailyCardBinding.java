/*
 * Binds a card layout whose root is a CardView and exposes a daily EpoxyRecyclerView and its title
 * text. bind casts the root first, then checks two IDs in order through b_2.n. It returns the
 * binding only when both results are non-null and otherwise throws with the name of the first
 * missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class DailyCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Holds the same object as rootView, because bind passes the one cast CardView for both
   * parameters.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final EpoxyRecyclerView dailyList;

  @NonNull
  public final AppCompatTextView dailyTitle;

  public DailyCardBinding(@NonNull CardView rootView, @NonNull CardView cardContainer,
      @NonNull EpoxyRecyclerView dailyList, @NonNull AppCompatTextView dailyTitle) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.dailyList = dailyList;
    this.dailyTitle = dailyTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCardBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView fails with a
    // ClassCastException rather than the missing-view exception.
    CardView cardView = (CardView) rootView;
    int id;
    // If rv_daily yields null, control leaves the block with id equal to R.id.rv_daily, and the
    // title lookup is skipped.
    missingId: {
      id = R.id.rv_daily;
      EpoxyRecyclerView dailyList = (EpoxyRecyclerView) b_2.n(rootView, R.id.rv_daily);
      if (dailyList == null) {
        break missingId;
      }

      id = R.id.tv_daily_title;
      AppCompatTextView dailyTitle = (AppCompatTextView) b_2.n(rootView, R.id.tv_daily_title);
      if (dailyTitle == null) {
        break missingId;
      }

      // The same CardView is passed twice, as both the root and the card container.
      return new DailyCardBinding(cardView, cardView, dailyList, dailyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
