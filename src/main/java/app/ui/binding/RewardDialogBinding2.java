/*
 * Binds a reward dialog's FrameLayout root and its two AppCompatTextViews, the get-it view and the
 * rewards text. bind checks them in that order and throws a NullPointerException naming the first
 * id whose lookup is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class RewardDialogBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * The field name differs from its id: bind looks up get_it, not a get_it_button id.
   */
  @NonNull
  public final AppCompatTextView getItButton;

  @NonNull
  public final AppCompatTextView tvRewards;

  public RewardDialogBinding2(@NonNull FrameLayout root, @NonNull AppCompatTextView getItButton,
      @NonNull AppCompatTextView tvRewards) {
    this.root = root;
    this.getItButton = getItButton;
    this.tvRewards = tvRewards;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Both children share one type, so the casts cannot detect swapped ids; only the two fixed ids
   * decide which view each field gets.
   */
  @NonNull
  public static RewardDialogBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.get_it;
      AppCompatTextView getItButton = (AppCompatTextView) b_2.n(rootView, id);
      if (getItButton == null) {
        break missingId;
      }

      id = R.id.tv_rewards;
      AppCompatTextView tvRewards = (AppCompatTextView) b_2.n(rootView, id);
      if (tvRewards == null) {
        break missingId;
      }

      return new RewardDialogBinding2((FrameLayout) rootView, getItButton, tvRewards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
