/*
 * Binds a rules dialog with a LinearLayout root and exposes its description and title texts and a
 * close image. bind checks all three IDs through b_2.n in a fixed order. It returns a binding
 * holding exactly those views, or throws on the first null result with the matching resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class RulesDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ruleDesc;

  @NonNull
  public final TextView ruleTitle;

  /**
   * The close control is an AppCompatImageView, not a button, so any click listener is attached to
   * the image view.
   */
  @NonNull
  public final AppCompatImageView rulesClose;

  public RulesDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView ruleDesc,
      @NonNull TextView ruleTitle, @NonNull AppCompatImageView rulesClose) {
    this.rootView = rootView;
    this.ruleDesc = ruleDesc;
    this.ruleTitle = ruleTitle;
    this.rulesClose = rulesClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RulesDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order is description, title, close. A layout missing both rule_title and rules_close reports
    // rule_title, since the chain stops at the first null.
    missingId: {
      id = R.id.rule_desc;
      TextView ruleDesc = (TextView) b_2.n(rootView, R.id.rule_desc);
      if (ruleDesc == null) {
        break missingId;
      }

      id = R.id.rule_title;
      TextView ruleTitle = (TextView) b_2.n(rootView, R.id.rule_title);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.rules_close;
      AppCompatImageView rulesClose = (AppCompatImageView) b_2.n(rootView, R.id.rules_close);
      if (rulesClose == null) {
        break missingId;
      }

      // Every view checked here is also stored, and the root is cast to LinearLayout only after
      // all three lookups pass.
      return new RulesDialogBinding((LinearLayout) rootView, ruleDesc, ruleTitle, rulesClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
