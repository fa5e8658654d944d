/*
 * Binds an exit-confirmation dialog layout with a ConstraintLayout root and exposes only its
 * cancel and OK MaterialButtons. bind checks four IDs in order through b_2.n. It builds the
 * binding when all four results are non-null and otherwise throws, naming the first ID whose
 * result was null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.button.MaterialButton;
import com.novanovel.app.R;

public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton okButton;

  public ExitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order here fixes which ID the error names. If both exit_display and exit_ok yield null,
    // the message names exit_display, because the chain stops there.
    missingId: {
      id = R.id.exit_cancel;
      MaterialButton cancelButton = (MaterialButton) b_2.n(rootView, R.id.exit_cancel);
      if (cancelButton == null) {
        break missingId;
      }

      // The display text and hint group are checked so that bind fails on a layout without them,
      // but neither is kept.
      id = R.id.exit_display;
      TextView exitDisplay = (TextView) b_2.n(rootView, R.id.exit_display);
      if (exitDisplay == null) {
        break missingId;
      }

      id = R.id.exit_hint_group;
      LinearLayoutCompat exitHintGroup = (LinearLayoutCompat) b_2.n(rootView, R.id.exit_hint_group);
      if (exitHintGroup == null) {
        break missingId;
      }

      id = R.id.exit_ok;
      MaterialButton okButton = (MaterialButton) b_2.n(rootView, R.id.exit_ok);
      if (okButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast is the last step, so it runs only after all
      // four lookups pass.
      return new ExitDialogBinding((ConstraintLayout) rootView, cancelButton, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
