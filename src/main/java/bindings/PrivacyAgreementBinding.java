/*
 * Binds the privacy dialog's root LinearLayout to its agree, close and text views through bind,
 * which tries the three ids in order and stops at the first null. The found views are kept in
 * final fields, and getRoot returns the root that was passed in.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Binding for the privacy agreement dialog: the agreement text and the close and agree buttons.
 */
public final class PrivacyAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView privacyText;

  public PrivacyAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeButton,
      @NonNull TextView closeButton, @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.closeButton = closeButton;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyAgreementBinding bind(@NonNull View rootView) {
    // Carries the last id tried out of the labeled block, so the thrown message names the view
    // that was missing rather than any earlier one.
    int id;
    missingId: {
      id = R.id.agree_button;
      TextView agreeButton = (TextView) b_2.n(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = (TextView) b_2.n(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = (TextView) b_2.n(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // All three views were found, but the root itself must be a LinearLayout, or this cast
      // throws ClassCastException instead of the missing-view exception.
      return new PrivacyAgreementBinding((LinearLayout) rootView, agreeButton, closeButton,
          privacyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
