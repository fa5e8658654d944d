/*
 * Binds a LinearLayout-rooted layout to its single TextView with id gp_sku_tip_help, failing with
 * a NullPointerException that names that id when the lookup yields null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class GpSkuTipHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView gpSkuTipHelp;

  public GpSkuTipHelpBinding(@NonNull LinearLayout root, @NonNull TextView gpSkuTipHelp) {
    this.root = root;
    this.gpSkuTipHelp = gpSkuTipHelp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static GpSkuTipHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gp_sku_tip_help;
      TextView gpSkuTipHelp = (TextView) b_2.n(rootView, id);
      if (gpSkuTipHelp == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of any other type throws ClassCastException here.
      return new GpSkuTipHelpBinding((LinearLayout) rootView, gpSkuTipHelp);
    }
    // Only one id is tried, so a failure here always names gp_sku_tip_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
