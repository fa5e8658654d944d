/*
 * Holds typed references to an email form whose root is a ConstraintLayout: a current-email
 * EditText and a new-email AutoCompleteEditText with their containers, a send-code
 * ConstraintLayout, a clear icon, a ProgressBar, a suffix label and a status label. The static
 * bind method walks the ids one by one inside a labeled block and builds the binding only when
 * every lookup is non-null. Otherwise it throws NullPointerException naming the failing id.
 * AccountVerifyBinding.bind calls it for its input_mail_root sub-view, so a failure here also
 * aborts that outer bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class BindEmailBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, and getRoot returns it, so the
   * outermost view of the inflated layout must be a ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout btnSendCode;

  public final AppCompatImageView clearEmail;

  public final AppCompatEditText editCurrentEmail;

  public final LinearLayout editCurrentEmailContainer;

  /**
   * Typed as the app's own AutoCompleteEditText from the settings email package, so the view with
   * id edit_new_email must be that class or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  public final AutoCompleteEditText editNewEmail;

  public final ConstraintLayout editNewEmailContainer;

  public final ProgressBar emailLoadingProgress;

  public final TextView emailSuffix;

  public final TextView sendStatus;

  public BindEmailBinding(ConstraintLayout rootView,
      ConstraintLayout btnSendCode, AppCompatImageView clearEmail,
      AppCompatEditText editCurrentEmail, LinearLayout editCurrentEmailContainer,
      AutoCompleteEditText editNewEmail,
      ConstraintLayout editNewEmailContainer, ProgressBar emailLoadingProgress,
      TextView emailSuffix, TextView sendStatus) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.clearEmail = clearEmail;
    this.editCurrentEmail = editCurrentEmail;
    this.editCurrentEmailContainer = editCurrentEmailContainer;
    this.editNewEmail = editNewEmail;
    this.editNewEmailContainer = editNewEmailContainer;
    this.emailLoadingProgress = emailLoadingProgress;
    this.emailSuffix = emailSuffix;
    this.sendStatus = sendStatus;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The first lookup that returns null ends the walk, so the views after it are never looked up
   * and the message names only that first missing id, even when several are absent.
   */
  public static BindEmailBinding bind(View rootView) {
    int id;
    missingId: {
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
      ConstraintLayout btnSendCode = (ConstraintLayout) b_2.n(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.clear_email;
      AppCompatImageView clearEmail = (AppCompatImageView) b_2.n(rootView, id);
      if (clearEmail == null) {
        break missingId;
      }

      id = R.id.current_email_title;
      TextView currentEmailTitle = (TextView) b_2.n(rootView, id);
      if (currentEmailTitle == null) {
        break missingId;
      }

      id = R.id.edit_current_email;
      AppCompatEditText editCurrentEmail = (AppCompatEditText) b_2.n(rootView, id);
      if (editCurrentEmail == null) {
        break missingId;
      }

      id = R.id.edit_current_email_container;
      LinearLayout editCurrentEmailContainer = (LinearLayout) b_2.n(rootView, id);
      if (editCurrentEmailContainer == null) {
        break missingId;
      }

      id = R.id.edit_new_email;
      AutoCompleteEditText editNewEmail = (AutoCompleteEditText) b_2.n(rootView, id);
      if (editNewEmail == null) {
        break missingId;
      }

      id = R.id.edit_new_email_container;
      ConstraintLayout editNewEmailContainer = (ConstraintLayout) b_2.n(rootView, id);
      if (editNewEmailContainer == null) {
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

      id = R.id.new_email_title;
      TextView newEmailTitle = (TextView) b_2.n(rootView, id);
      if (newEmailTitle == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = (TextView) b_2.n(rootView, id);
      if (sendStatus == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView happens here,
      // last, so a root of the wrong type shows up as ClassCastException only after all ids are
      // found.
      return new BindEmailBinding((ConstraintLayout) rootView, btnSendCode, clearEmail,
          editCurrentEmail, editCurrentEmailContainer, editNewEmail, editNewEmailContainer,
          emailLoadingProgress, emailSuffix, sendStatus);
    }
    // id still holds the value set just before the null lookup. For example, if send_status is
    // absent, getResourceName turns R.id.send_status into a name ending in id/send_status for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
