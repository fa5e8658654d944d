/*
 * Binds a set-password screen whose CoordinatorLayout root holds a toolbar, an AppBarLayout and
 * three included sections. bind checks five IDs in order. For each included section, it passes the
 * found view straight to that section's own bind and stores the nested binding instead of the
 * view. The first absent ID ends in a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.appevents.codeless.internal.ViewLookup;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class SetPasswordBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This is a nested binding, not a view; its own root is the view found under input_mail_root.
   */
  @NonNull
  public final BindEmailBinding2 inputMailRoot;

  @NonNull
  public final SetPasswordBinding2 setPwdRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EmailVerifyCodeBinding verifyCodeRoot;

  public SetPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BindEmailBinding2 inputMailRoot, @NonNull SetPasswordBinding2 setPwdRoot,
      @NonNull Toolbar toolbar, @NonNull EmailVerifyCodeBinding verifyCodeRoot) {
    this.rootView = rootView;
    this.inputMailRoot = inputMailRoot;
    this.setPwdRoot = setPwdRoot;
    this.toolbar = toolbar;
    this.verifyCodeRoot = verifyCodeRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.input_mail_root;
      // The nested bind runs right after this lookup succeeds. Any exception it throws therefore
      // propagates before set_pwd_root and the later IDs are checked.
      View inputMailRoot = ViewLookup.findChildView(rootView, id);
      if (inputMailRoot == null) {
        break missingId;
      }
      BindEmailBinding2 binding_inputMailRoot = BindEmailBinding2.bind(inputMailRoot);

      id = R.id.set_pwd_root;
      View setPwdRoot = ViewLookup.findChildView(rootView, id);
      if (setPwdRoot == null) {
        break missingId;
      }
      SetPasswordBinding2 binding_setPwdRoot = SetPasswordBinding2.bind(setPwdRoot);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewLookup.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar's ID comes from the fully qualified R class rather than the imported one. The
      // bar must exist for bind to return, but it is not kept.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewLookup.findChildView(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.verify_code_root;
      View verifyCodeRoot = ViewLookup.findChildView(rootView, id);
      if (verifyCodeRoot == null) {
        break missingId;
      }
      EmailVerifyCodeBinding binding_verifyCodeRoot = EmailVerifyCodeBinding.bind(verifyCodeRoot);

      // A root that is not a CoordinatorLayout fails this cast with ClassCastException, and only
      // after all three nested binds have already run.
      return new SetPasswordBinding((CoordinatorLayout) rootView, binding_inputMailRoot,
          binding_setPwdRoot, toolbar, binding_verifyCodeRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
