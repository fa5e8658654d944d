/*
 * Wraps an account-verification layout whose root is a CoordinatorLayout, exposing its toolbar and
 * two nested sub-layout bindings as final fields. The static bind method checks each required id
 * in a fixed order inside a labeled block. It turns the input_mail_root and verify_code_root
 * sub-views into a BindEmailBinding and an EmailVerifyCodeBinding, and throws NullPointerException
 * naming the first id whose lookup came back null.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

public final class AccountVerifyBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final BindEmailBinding inputMailRoot;

  public final Toolbar toolbar;

  public final EmailVerifyCodeBinding verifyCodeRoot;

  public AccountVerifyBinding(CoordinatorLayout root,
      BindEmailBinding inputMailRoot, Toolbar toolbar,
      EmailVerifyCodeBinding verifyCodeRoot) {
    this.root = root;
    this.inputMailRoot = inputMailRoot;
    this.toolbar = toolbar;
    this.verifyCodeRoot = verifyCodeRoot;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Each step sets id before its lookup, so a break leaves id at the failing view. For example, a
   * null for R.id.toolbar makes the message end in that id's resource name, in Android's
   * package:id/toolbar form.
   */
  public static AccountVerifyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = b_2.n(rootView, id);
      if (inputMailRoot == null) {
        break missingId;
      }
      // The nested binding is built at once, so a view missing inside the email sub-layout throws
      // from BindEmailBinding.bind before the later ids here are checked.
      BindEmailBinding binding_inputMailRoot = BindEmailBinding.bind(inputMailRoot);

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
      if (verifyCodeRoot == null) {
        break missingId;
      }
      EmailVerifyCodeBinding binding_verifyCodeRoot = EmailVerifyCodeBinding.bind(verifyCodeRoot);

      return new AccountVerifyBinding((CoordinatorLayout) rootView, binding_inputMailRoot, toolbar,
          binding_verifyCodeRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
