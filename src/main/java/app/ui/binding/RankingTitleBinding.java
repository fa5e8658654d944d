/*
 * Binds the ranking header row and keeps only its root. bind rejects a null root with a
 * NullPointerException whose message is rootView. It then casts the view to ConstraintLayout,
 * which throws ClassCastException for any other type. No child ID is checked.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the ranking header row; it keeps only its root.
 */
public final class RankingTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RankingTitleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RankingTitleBinding((ConstraintLayout) rootView);
  }
}
