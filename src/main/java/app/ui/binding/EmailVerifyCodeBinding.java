/*
 * Holds typed references to the views of the e-mail verification-code step: the pin field, its
 * description, the resend text, and the continue button with its progress bar. Whoever owns the
 * layout calls bind on the inflated root and then works through the final fields. The binding
 * keeps no state beyond these references. bind tries five IDs in order with b_2.n and throws a
 * NullPointerException naming the first one whose result is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.settings.email.view.SquarePinField;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * The verification-code step of the e-mail forms: the code field, its description, resend and
 * continue.
 */
public final class EmailVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Continue is a ConstraintLayout, not a button widget. bind casts to that type, so a layout that
   * declares it as anything else throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnContinue;

  @NonNull
  public final AppCompatTextView btnResend;

  @NonNull
  public final ProgressBar continueLoadingProgress;

  @NonNull
  public final SquarePinField editEmailCode;

  @NonNull
  public final TextView verifyCodeDes;

  public EmailVerifyCodeBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout btnContinue,
      @NonNull AppCompatTextView btnResend, @NonNull ProgressBar continueLoadingProgress,
      @NonNull SquarePinField editEmailCode, @NonNull TextView verifyCodeDes) {
    this.root = root;
    this.btnContinue = btnContinue;
    this.btnResend = btnResend;
    this.continueLoadingProgress = continueLoadingProgress;
    this.editEmailCode = editEmailCode;
    this.verifyCodeDes = verifyCodeDes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static EmailVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which ID is reported. With btn_continue present and btn_resend
    // absent, id is R.id.btn_resend at the break, and the message carries its resource name.
    missingId: {
      id = R.id.btn_continue;
      ConstraintLayout btnContinue = (ConstraintLayout) b_2.n(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      AppCompatTextView btnResend = (AppCompatTextView) b_2.n(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.continue_loading_progress;
      ProgressBar continueLoadingProgress = (ProgressBar) b_2.n(rootView, id);
      if (continueLoadingProgress == null) {
        break missingId;
      }

      id = R.id.edit_email_code;
      SquarePinField editEmailCode = (SquarePinField) b_2.n(rootView, id);
      if (editEmailCode == null) {
        break missingId;
      }

      id = R.id.verify_code_des;
      TextView verifyCodeDes = (TextView) b_2.n(rootView, id);
      if (verifyCodeDes == null) {
        break missingId;
      }

      return new EmailVerifyCodeBinding((ConstraintLayout) rootView, btnContinue, btnResend,
          continueLoadingProgress, editEmailCode, verifyCodeDes);
    }
    // getResourceName turns the int ID into text of the form package:id/name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
