/*
 * Binds the e-mail entry section of a form. bind runs nine lookups in order and stops at the first
 * one that yields null. Six of the found views are kept: the send-code button container, a clear
 * icon, the e-mail edit field, a progress bar, a suffix label and a status label. The title, the
 * description and the edit-field container are only required to exist. On failure, id names the
 * missing view in the thrown error.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class EmailBindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout sendCodeButton;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final AppCompatEditText emailEdit;

  @NonNull
  public final ProgressBar emailLoadingProgress;

  @NonNull
  public final TextView emailSuffix;

  @NonNull
  public final TextView sendStatus;

  public EmailBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout sendCodeButton, @NonNull ImageView clearText,
      @NonNull AppCompatEditText emailEdit, @NonNull ProgressBar emailLoadingProgress,
      @NonNull TextView emailSuffix, @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.sendCodeButton = sendCodeButton;
    this.clearText = clearText;
    this.emailEdit = emailEdit;
    this.emailLoadingProgress = emailLoadingProgress;
    this.emailSuffix = emailSuffix;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailBindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title and description come first in the lookup order. A layout missing either fails
      // before the button or edit field is checked.
      id = R.id.bind_email_des;
      TextView bindEmailDes = (TextView) b_2.n(rootView, id);
      if (bindEmailDes == null) {
        break missingId;
      }

      id = R.id.bind_email_title;
      TextView bindEmailTitle = (TextView) b_2.n(rootView, id);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      // The send-code control is a ConstraintLayout, not a Button, so click handling is attached
      // to the layout.
      ConstraintLayout sendCodeButton = (ConstraintLayout) b_2.n(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = (ImageView) b_2.n(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      AppCompatEditText emailEdit = (AppCompatEditText) b_2.n(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      // The edit field's LinearLayout container must be present, but it is discarded after this
      // check.
      id = R.id.edit_email_container;
      LinearLayout editEmailContainer = (LinearLayout) b_2.n(rootView, id);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = (ProgressBar) b_2.n(rootView, id);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.email_suffix;
      TextView emailSuffix = (TextView) b_2.n(rootView, id);
      if (emailSuffix == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = (TextView) b_2.n(rootView, id);
      if (sendStatus == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all nine views are found. The three
      // presence-only views are not passed on.
      return new EmailBindBinding((ConstraintLayout) rootView, sendCodeButton, clearText, emailEdit,
          emailLoadingProgress, emailSuffix, sendStatus);
    }
    // For example, if the suffix label is absent, id holds R.id.email_suffix, because each id
    // assignment precedes its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
