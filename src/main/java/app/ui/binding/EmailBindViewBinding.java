/*
 * Holds typed references to the email-binding screen's views, found by bind under a
 * CoordinatorLayout root. bind tries nine ids in order, stops at the first that returns null and
 * throws a NullPointerException naming it; otherwise it builds the binding from the found views.
 * login_title and topPanel must exist but are not kept, and the root is stored twice, as rootView
 * and as coordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import com.facebook.appevents.codeless.internal.CodelessViewLookup;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class EmailBindViewBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ConstraintLayout btnContinue;

  public final ImageView clearText;

  /**
   * editEmail is the app's AutoCompleteEditText type; the cast in bind fails if the layout holds a
   * plain EditText under edit_email.
   */
  public final AutoCompleteEditText editEmail;

  public final ConstraintLayout editEmailContainer;

  public final ProgressBar loginLoadingProgress;

  /**
   * Refers to the very same object as rootView; bind passes one cast root for both parameters.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final Toolbar toolbar;

  public final AppCompatTextView tvEmailNotBindTips;

  /**
   * Parameters are stored by position. rootView and coordinatorLayout are separate parameters, so
   * a direct caller could pass different objects, whereas bind never does.
   */
  public EmailBindViewBinding(CoordinatorLayout rootView,
      ConstraintLayout btnContinue, ImageView clearText,
      AutoCompleteEditText editEmail, ConstraintLayout editEmailContainer,
      ProgressBar loginLoadingProgress, CoordinatorLayout coordinatorLayout,
      Toolbar toolbar, AppCompatTextView tvEmailNotBindTips) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.loginLoadingProgress = loginLoadingProgress;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.tvEmailNotBindTips = tvEmailNotBindTips;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static EmailBindViewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      ConstraintLayout btnContinue = (ConstraintLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = (ImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      AutoCompleteEditText editEmail = (AutoCompleteEditText) CodelessViewLookup.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      ConstraintLayout editEmailContainer = (ConstraintLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.login_loading_progress;
      ProgressBar loginLoadingProgress = (ProgressBar) CodelessViewLookup.findChildViewById(rootView, id);
      if (loginLoadingProgress == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // The root cast sits between the login_title and toolbar lookups, so a root that is not a
      // CoordinatorLayout throws ClassCastException only after the first six ids are found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) CodelessViewLookup.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel is taken from another package's R class; it must resolve to a view under this
      // root for bind to succeed.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_email_not_bind_tips;
      AppCompatTextView tvEmailNotBindTips = (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (tvEmailNotBindTips == null) {
        break missingId;
      }

      return new EmailBindViewBinding(coordinatorLayout, btnContinue, clearText,
          editEmail, editEmailContainer, loginLoadingProgress, coordinatorLayout, toolbar,
          tvEmailNotBindTips);
    }
    // On failure id holds the last id tried, for instance R.id.toolbar when the six earlier
    // lookups and the cast succeeded, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
