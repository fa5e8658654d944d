/*
 * Binds the daily rewards group card as its root alone. bind throws a NullPointerException with
 * message rootView on null, and otherwise it casts to ConstraintLayout, so a root of another type
 * fails with ClassCastException. Children are reached, if at all, through the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the daily rewards group card; it keeps only its root.
 */
public final class RewardsDailyGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RewardsDailyGroupBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsDailyGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RewardsDailyGroupBinding((ConstraintLayout) rootView);
  }
}
