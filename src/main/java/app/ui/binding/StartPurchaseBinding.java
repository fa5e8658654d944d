/*
 * Binds a layout whose ConstraintLayout root holds a single start_purchase text view. bind makes
 * one check; if it yields null, bind throws a NullPointerException naming start_purchase in
 * package:type/entry form. Otherwise it wraps the root and that view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class StartPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView startPurchase;

  public StartPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView startPurchase) {
    this.rootView = rootView;
    this.startPurchase = startPurchase;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StartPurchaseBinding bind(@NonNull View rootView) {
    int id = R.id.start_purchase;
    AppCompatTextView startPurchase = (AppCompatTextView) b_2.n(rootView, id);
    if (startPurchase == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the check, so a root of another type throws ClassCastException
    // even when the text view exists.
    return new StartPurchaseBinding((ConstraintLayout) rootView, startPurchase);
  }
}
