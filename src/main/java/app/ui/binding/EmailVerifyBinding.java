/*
 * Binds the email verification-code screen, whose root is a CoordinatorLayout. It exposes the
 * resend and sign-in controls, a SquarePinField for code entry, a progress bar, the toolbar and an
 * error-tips text. bind runs the same checked chain as the other bindings: each ID is set, looked
 * up through b_2.n, and must be non-null before the next one. The first null result ends the chain
 * with an exception naming that ID. Several checked views, such as the app bar and the two
 * verify-code texts, are required but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import app.framework.common.ui.settings.email.view.SquarePinField;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class EmailVerifyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView resendButton;

  /**
   * Holds the view under btn_sign_in. It is typed as a ConstraintLayout, not a Button, so click
   * handling is set on the layout itself.
   */
  @NonNull
  public final ConstraintLayout signInButton;

  @NonNull
  public final SquarePinField editEmailCode;

  @NonNull
  public final ProgressBar loginLoadingProgress;

  /**
   * Refers to the same object as rootView, because bind passes its single cast root for both
   * parameters.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvCodeErrorTips;

  public EmailVerifyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView resendButton, @NonNull ConstraintLayout signInButton,
      @NonNull SquarePinField emailCodeField, @NonNull ProgressBar loadingProgress,
      @NonNull CoordinatorLayout coordinator, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView codeErrorTips) {
    this.rootView = rootView;
    this.resendButton = resendButton;
    this.signInButton = signInButton;
    this.editEmailCode = emailCodeField;
    this.loginLoadingProgress = loadingProgress;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.tvCodeErrorTips = codeErrorTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_resend;
      AppCompatTextView btnResend = (AppCompatTextView) b_2.n(rootView, R.id.btn_resend);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      ConstraintLayout btnSignIn = (ConstraintLayout) b_2.n(rootView, R.id.btn_sign_in);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.edit_email_code;
      SquarePinField editEmailCode = (SquarePinField) b_2.n(rootView, R.id.edit_email_code);
      if (editEmailCode == null) {
        break missingId;
      }

      id = R.id.login_loading_progress;
      ProgressBar loginLoadingProgress = (ProgressBar) b_2.n(rootView, R.id.login_loading_progress);
      if (loginLoadingProgress == null) {
        break missingId;
      }

      // The cast runs only after the first four lookups succeed. A root that is not a
      // CoordinatorLayout passes those checks and then fails here with a ClassCastException.
      CoordinatorLayout rootView0 = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This ID constant comes from another package's R class, not the app's own R. The
      // AppBarLayout found under it must be present for bind to succeed, yet it is not passed to
      // the constructor.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, com.appsflyer.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_code_error_tips;
      AppCompatTextView tvCodeErrorTips = (AppCompatTextView) b_2.n(rootView, R.id.tv_code_error_tips);
      if (tvCodeErrorTips == null) {
        break missingId;
      }

      // The two verify-code text lookups act only as presence checks. A layout without either one
      // makes bind throw, even though neither view becomes a field.
      id = R.id.verify_code_des;
      TextView verifyCodeDes = (TextView) b_2.n(rootView, R.id.verify_code_des);
      if (verifyCodeDes == null) {
        break missingId;
      }

      id = R.id.verify_code_title;
      TextView verifyCodeTitle = (TextView) b_2.n(rootView, R.id.verify_code_title);
      if (verifyCodeTitle == null) {
        break missingId;
      }

      // rootView0 fills both the rootView and the coordinator parameters.
      return new EmailVerifyBinding(rootView0, btnResend, btnSignIn,
          editEmailCode, loginLoadingProgress, rootView0, toolbar,
          tvCodeErrorTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
