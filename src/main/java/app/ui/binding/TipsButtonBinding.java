/*
 * Binds a ConstraintLayout holding two AppCompatTextView children, found by the ids btn and tips
 * and kept in btnView and tipsView. bind checks btn first, then tips, and throws a
 * NullPointerException naming the first id whose lookup returns null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.CodelessViewLookup;

import com.novanovel.app.R;

public final class TipsButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnView;

  @NonNull
  public final AppCompatTextView tipsView;

  public TipsButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnView, @NonNull AppCompatTextView tipsView) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because btn is checked first, a layout missing both ids reports btn.
      id = R.id.btn;
      AppCompatTextView btnView =
          (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tipsView =
          (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new TipsButtonBinding((ConstraintLayout) rootView, btnView, tipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
