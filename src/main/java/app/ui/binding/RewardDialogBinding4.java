/*
 * Binds a reward dialog whose root is a ConstraintLayout, with one AppCompatTextView for the coin
 * amount and one for the ok action. The static bind method checks reward_coin and then reward_ok.
 * It throws NullPointerException naming the first missing id, and builds the binding otherwise.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class RewardDialogBinding4 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView rewardCoin;

  public final AppCompatTextView rewardOk;

  public RewardDialogBinding4(ConstraintLayout rootView,
      AppCompatTextView rewardCoin, AppCompatTextView rewardOk) {
    this.rootView = rootView;
    this.rewardCoin = rewardCoin;
    this.rewardOk = rewardOk;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * If both views are missing, the message names reward_coin, since it is looked up first and the
   * walk stops there.
   */
  public static RewardDialogBinding4 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.reward_coin;
      AppCompatTextView rewardCoin = (AppCompatTextView) b_2.n(rootView, id);
      if (rewardCoin == null) {
        break missingId;
      }

      id = R.id.reward_ok;
      AppCompatTextView rewardOk = (AppCompatTextView) b_2.n(rootView, id);
      if (rewardOk == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed, so a wrong root type
      // shows up as ClassCastException.
      return new RewardDialogBinding4((ConstraintLayout) rootView, rewardCoin, rewardOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
