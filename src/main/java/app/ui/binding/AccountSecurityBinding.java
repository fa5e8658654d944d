/*
 * Binds the account-security screen by checking, in a fixed order, that five child views exist
 * under a CoordinatorLayout root. The three section roots are wrapped in their own nested
 * bindings, and the result holds the root, those nested bindings and the toolbar. Before each
 * lookup the local id is set to that view's identifier, so a null result exits the labelled block
 * and the error names that exact view. The app-bar view must be present but is not kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class AccountSecurityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EmailBindBinding inputMailRoot;

  @NonNull
  public final SetPasswordBinding2 setPwdRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EmailVerifyCodeBinding verifyCodeRoot;

  public AccountSecurityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmailBindBinding inputMailRoot, @NonNull SetPasswordBinding2 setPwdRoot,
      @NonNull Toolbar toolbar, @NonNull EmailVerifyCodeBinding verifyCodeRoot) {
    this.rootView = rootView;
    this.inputMailRoot = inputMailRoot;
    this.setPwdRoot = setPwdRoot;
    this.toolbar = toolbar;
    this.verifyCodeRoot = verifyCodeRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSecurityBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives the break and reaches
    // the error message below.
    int id;
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = b_2.n(rootView, id);
      if (inputMailRoot != null) {
        // Each nested binding is built as soon as its root is found. A view missing inside the
        // e-mail section therefore throws from that nested bind before any later view here is
        // checked.
        EmailBindBinding binding_inputMailRoot = EmailBindBinding.bind(inputMailRoot);
        id = R.id.set_pwd_root;
        View setPwdRoot = b_2.n(rootView, id);
        if (setPwdRoot != null) {
          SetPasswordBinding2 binding_setPwdRoot = SetPasswordBinding2.bind(setPwdRoot);
          id = R.id.toolbar;
          Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
          if (toolbar == null) {
            break missingId;
          }

          id = com.appsflyer.R.id.topPanel;
          AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
          if (topPanel == null) {
            break missingId;
          }

          id = R.id.verify_code_root;
          View verifyCodeRoot = b_2.n(rootView, id);
          if (verifyCodeRoot != null) {
            EmailVerifyCodeBinding binding_verifyCodeRoot = EmailVerifyCodeBinding.bind(verifyCodeRoot);
            // The cast to CoordinatorLayout happens only after every lookup has succeeded. If the
            // root has a different type, a ClassCastException is thrown instead of the
            // missing-view error.
            return new AccountSecurityBinding((CoordinatorLayout) rootView, binding_inputMailRoot,
                binding_setPwdRoot, toolbar, binding_verifyCodeRoot);
          }
        }
      }
    }
    // Reached only through a break. For example, if the toolbar lookup yields null, id still
    // equals R.id.toolbar, so the message ends with the toolbar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
