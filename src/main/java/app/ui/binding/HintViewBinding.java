/*
 * Binds a ConstraintLayout layout that must contain a view with R.id.hint. Only the root is kept.
 * bind throws with the hint id's resource name when b_2.n returns null for it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class HintViewBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public HintViewBinding(final ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public static HintViewBinding bind(final View rootView) {
    // The hint result serves only as a presence check; with one id there is no labeled block, and
    // R.id.hint is used directly in the message.
    final AppCompatTextView hint = (AppCompatTextView) b_2.n(rootView, R.id.hint);
    if (hint != null) {
      return new HintViewBinding((ConstraintLayout) rootView);
    }

    final String missingId = rootView.getResources().getResourceName(R.id.hint);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
