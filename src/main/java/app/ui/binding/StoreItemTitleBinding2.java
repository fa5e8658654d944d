/*
 * Binds a store item title layout in a ConstraintLayout that holds two LimitChronometer views, a
 * hint, a name and a "more" text inside its own container. bind checks six IDs in order and throws
 * a NullPointerException naming the first absent one. On success it stores five of the views
 * together with the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LimitChronometer;

import com.facebook.appevents.codeless.internal.ViewLookup;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class StoreItemTitleBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from store_item_title_chronometer. The discount chronometer looked up right after it is
   * a separate view that this binding does not keep.
   */
  @NonNull
  public final LimitChronometer chronometer;

  @NonNull
  public final TextView hint;

  @NonNull
  public final AppCompatTextView more;

  @NonNull
  public final LinearLayoutCompat moreView;

  @NonNull
  public final TextView name;

  public StoreItemTitleBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LimitChronometer chronometer, @NonNull TextView hint,
      @NonNull AppCompatTextView more, @NonNull LinearLayoutCompat moreView,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.hint = hint;
    this.more = more;
    this.moreView = moreView;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout. Any other root type throws ClassCastException at
   * construction, after all six lookups have passed.
   */
  @NonNull
  public static StoreItemTitleBinding2 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.store_item_title_chronometer;
      LimitChronometer chronometer = (LimitChronometer) ViewLookup.findChildView(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.store_item_title_discount_chronometer;
      // The discount chronometer has the same type as chronometer and must exist for bind to
      // return. It is not passed to the constructor, so callers cannot reach it through this
      // binding.
      LimitChronometer discountTime = (LimitChronometer) ViewLookup.findChildView(rootView, id);
      if (discountTime == null) {
        break missingId;
      }

      id = R.id.store_item_title_hint;
      TextView hint = (TextView) ViewLookup.findChildView(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.store_item_title_more;
      AppCompatTextView more = (AppCompatTextView) ViewLookup.findChildView(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.store_item_title_more_view;
      LinearLayoutCompat moreView = (LinearLayoutCompat) ViewLookup.findChildView(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.store_item_title_name;
      TextView name = (TextView) ViewLookup.findChildView(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Arguments go in by position. Passing discountTime here instead of chronometer would still
      // compile, but the field would then point at the other LimitChronometer.
      return new StoreItemTitleBinding2((ConstraintLayout) rootView, chronometer, hint, more,
          moreView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
