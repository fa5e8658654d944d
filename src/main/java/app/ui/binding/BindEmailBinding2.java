/*
 * Collects the views of one ConstraintLayout-rooted layout into public final fields so callers
 * reach them without their own lookups. The static bind method passes each required id to b_2.n in
 * a fixed order and casts each result to its widget type. The first null result leaves the labeled
 * block and raises an exception naming that id. When every result is non-null, the root and seven
 * views go to the constructor, and getRoot hands the root back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class BindEmailBinding2 implements androidx.viewbinding.ViewBinding {
  /**
   * Set from the view passed to bind, cast only after every id check, so a root of another type
   * fails with ClassCastException rather than with the missing-view message.
   */
  public final ConstraintLayout rootView;

  public final TextView bindEmailDes;

  public final ConstraintLayout btnSendCode;

  public final ImageView clearText;

  public final AutoCompleteEditText editEmail;

  public final ConstraintLayout editEmailContainer;

  public final ProgressBar emailLoadingProgress;

  public final TextView sendStatus;

  public BindEmailBinding2(final ConstraintLayout rootView, final TextView bindEmailDes,
                           final ConstraintLayout btnSendCode, final ImageView clearText,
                           final AutoCompleteEditText editEmail,
                           final ConstraintLayout editEmailContainer,
                           final ProgressBar emailLoadingProgress, final TextView sendStatus) {
    this.rootView = rootView;
    this.bindEmailDes = bindEmailDes;
    this.btnSendCode = btnSendCode;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.emailLoadingProgress = emailLoadingProgress;
    this.sendStatus = sendStatus;
  }

  public static BindEmailBinding2 bind(final View rootView) {
    // Keeps the id most recently checked, so after a break it names the view that came back null;
    // if edit_email yields null, id is still R.id.edit_email when the message is built.
    int id;
    missingId: {
      id = R.id.bind_email_des;
      final TextView bindEmailDes = (TextView) b_2.n(rootView, id);
      if (bindEmailDes == null) {
        break missingId;
      }

      // bind_email_title is required like the rest: if b_2.n returns null for it, bind throws with
      // its name.
      id = R.id.bind_email_title;
      final TextView bindEmailTitle = (TextView) b_2.n(rootView, id);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      final ConstraintLayout btnSendCode = (ConstraintLayout) b_2.n(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.clear_text;
      final ImageView clearText = (ImageView) b_2.n(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      final AutoCompleteEditText editEmail = (AutoCompleteEditText) b_2.n(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      final ConstraintLayout editEmailContainer = (ConstraintLayout) b_2.n(rootView, id);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      final ProgressBar emailLoadingProgress = (ProgressBar) b_2.n(rootView, id);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.send_status;
      final TextView sendStatus = (TextView) b_2.n(rootView, id);
      if (sendStatus == null) {
        break missingId;
      }

      // Reached only when all eight checks passed, so no argument here is null.
      return new BindEmailBinding2((ConstraintLayout) rootView, bindEmailDes, btnSendCode, clearText,
          editEmail, editEmailContainer, emailLoadingProgress, sendStatus);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Meets the ViewBinding contract by returning the same object held in rootView.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
