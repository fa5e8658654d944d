/*
 * Binds a set-password layout: a complete button with its progress bar, the password edit field,
 * its container, a switch image, and a title and a description text. bind checks nine ids in order
 * against the root and throws with the name of the first one that yields null. Otherwise it builds
 * the binding from the root and seven of those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class SetPasswordBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonComplete;

  @NonNull
  public final ProgressBar completeLoadingProgress;

  @NonNull
  public final AppCompatEditText passwordEdit;

  @NonNull
  public final ConstraintLayout passwordContainer;

  @NonNull
  public final ImageView passwordSwitch;

  @NonNull
  public final TextView setPwdDes;

  @NonNull
  public final TextView setPwdTitle;

  /**
   * The constructor's parameter names differ from the fields: loadingProgress fills
   * completeLoadingProgress, setPasswordDesc fills setPwdDes and setPasswordTitle fills
   * setPwdTitle, so match arguments by position.
   */
  public SetPasswordBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonComplete, @NonNull ProgressBar loadingProgress,
      @NonNull AppCompatEditText passwordEdit, @NonNull ConstraintLayout passwordContainer,
      @NonNull ImageView passwordSwitch, @NonNull TextView setPasswordDesc,
      @NonNull TextView setPasswordTitle) {
    this.rootView = rootView;
    this.buttonComplete = buttonComplete;
    this.completeLoadingProgress = loadingProgress;
    this.passwordEdit = passwordEdit;
    this.passwordContainer = passwordContainer;
    this.passwordSwitch = passwordSwitch;
    this.setPwdDes = setPasswordDesc;
    this.setPwdTitle = setPasswordTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.btn_complete;
      ConstraintLayout buttonComplete = (ConstraintLayout) b_2.n(rootView, id);
      if (buttonComplete == null) {
        break missingId;
      }

      id = R.id.complete_loading_progress;
      ProgressBar loadingProgress = (ProgressBar) b_2.n(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      AppCompatEditText passwordEdit = (AppCompatEditText) b_2.n(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.edit_pwd_container;
      ConstraintLayout passwordContainer = (ConstraintLayout) b_2.n(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      // pwd_des and pwd_rules are required for bind to succeed but are not kept. setPwdDes is
      // filled from set_pwd_des further down, not from this pwd_des view.
      id = R.id.pwd_des;
      TextView pwdDes = (TextView) b_2.n(rootView, id);
      if (pwdDes == null) {
        break missingId;
      }

      id = R.id.pwd_rules;
      TextView pwdRules = (TextView) b_2.n(rootView, id);
      if (pwdRules == null) {
        break missingId;
      }

      id = R.id.pwd_switch;
      ImageView passwordSwitch = (ImageView) b_2.n(rootView, id);
      if (passwordSwitch == null) {
        break missingId;
      }

      id = R.id.set_pwd_des;
      TextView setPasswordDesc = (TextView) b_2.n(rootView, id);
      if (setPasswordDesc == null) {
        break missingId;
      }

      // This is the last check, so reaching the constructor means all nine ids gave non-null
      // results.
      id = R.id.set_pwd_title;
      TextView setPasswordTitle = (TextView) b_2.n(rootView, id);
      if (setPasswordTitle == null) {
        break missingId;
      }

      // The null checks do not cover the ConstraintLayout cast of the root; a root of another type
      // throws ClassCastException here.
      return new SetPasswordBinding2((ConstraintLayout) rootView, buttonComplete, loadingProgress,
          passwordEdit, passwordContainer, passwordSwitch, setPasswordDesc, setPasswordTitle);
    }
    // id still holds the failing check, e.g. R.id.edit_pwd_container when only the container is
    // missing. getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
