/*
 * Binds the top-fans layout to a `ConstraintLayout` root. `bind` checks twelve ids in order
 * through `b_2.n`, and only when every result is non-null does it pass eight of them, plus the
 * root, to the constructor. The three rank icons and the first reward layout must exist but are
 * not kept as fields. The first null result ends `bind` with a `NullPointerException` naming that
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class TopFansBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * `fansName1` to `fansName3` come from `textView_fansName1` to `textView_fansName3`, and each
   * pairs by its number with `topFansHead1` to `topFansHead3` from `top_fans_head1` to
   * `top_fans_head3`.
   */
  @NonNull
  public final TextView fansName1;

  @NonNull
  public final TextView fansName2;

  @NonNull
  public final TextView fansName3;

  @NonNull
  public final ShapeableImageView topFansHead1;

  @NonNull
  public final ShapeableImageView topFansHead2;

  @NonNull
  public final ShapeableImageView topFansHead3;

  /**
   * Only the second and third reward layouts have fields; `top_fans_reward1` is checked in `bind`
   * but is not stored.
   */
  @NonNull
  public final RelativeLayout topFansReward2;

  @NonNull
  public final RelativeLayout topFansReward3;

  /**
   * The names, heads and rewards come in groups of one type each, so the compiler cannot catch a
   * swap within a group. The argument order in `bind` is what ties each field to its numbered id.
   */
  public TopFansBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fansName1,
      @NonNull TextView fansName2, @NonNull TextView fansName3,
      @NonNull ShapeableImageView topFansHead1, @NonNull ShapeableImageView topFansHead2,
      @NonNull ShapeableImageView topFansHead3, @NonNull RelativeLayout topFansReward2,
      @NonNull RelativeLayout topFansReward3) {
    this.rootView = rootView;
    this.fansName1 = fansName1;
    this.fansName2 = fansName2;
    this.fansName3 = fansName3;
    this.topFansHead1 = topFansHead1;
    this.topFansHead2 = topFansHead2;
    this.topFansHead3 = topFansHead3;
    this.topFansReward2 = topFansReward2;
    this.topFansReward3 = topFansReward3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopFansBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the throw after a break reports which one failed.
    int id;
    missingId: {
      // The rank icons are checked in the order one, three, two. If both two and three are
      // missing, the message names `icon_fan_rank_three`, because it is tried first.
      id = R.id.icon_fan_rank_one;
      ImageView iconFanRankOne = (ImageView) b_2.n(rootView, id);
      if (iconFanRankOne == null) {
        break missingId;
      }

      id = R.id.icon_fan_rank_three;
      ImageView iconFanRankThree = (ImageView) b_2.n(rootView, id);
      if (iconFanRankThree == null) {
        break missingId;
      }

      id = R.id.icon_fan_rank_two;
      ImageView iconFanRankTwo = (ImageView) b_2.n(rootView, id);
      if (iconFanRankTwo == null) {
        break missingId;
      }

      id = R.id.textView_fansName1;
      TextView fansName1 = (TextView) b_2.n(rootView, id);
      if (fansName1 == null) {
        break missingId;
      }

      id = R.id.textView_fansName2;
      TextView fansName2 = (TextView) b_2.n(rootView, id);
      if (fansName2 == null) {
        break missingId;
      }

      id = R.id.textView_fansName3;
      TextView fansName3 = (TextView) b_2.n(rootView, id);
      if (fansName3 == null) {
        break missingId;
      }

      id = R.id.top_fans_head1;
      ShapeableImageView topFansHead1 = (ShapeableImageView) b_2.n(rootView, id);
      if (topFansHead1 == null) {
        break missingId;
      }

      id = R.id.top_fans_head2;
      ShapeableImageView topFansHead2 = (ShapeableImageView) b_2.n(rootView, id);
      if (topFansHead2 == null) {
        break missingId;
      }

      id = R.id.top_fans_head3;
      ShapeableImageView topFansHead3 = (ShapeableImageView) b_2.n(rootView, id);
      if (topFansHead3 == null) {
        break missingId;
      }

      // This check must pass before the return even though its view is not passed to the
      // constructor; when it is absent, `bind` throws instead of building a binding.
      id = R.id.top_fans_reward1;
      RelativeLayout topFansReward1 = (RelativeLayout) b_2.n(rootView, id);
      if (topFansReward1 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward2;
      RelativeLayout topFansReward2 = (RelativeLayout) b_2.n(rootView, id);
      if (topFansReward2 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward3;
      RelativeLayout topFansReward3 = (RelativeLayout) b_2.n(rootView, id);
      if (topFansReward3 == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass; the root cast throws `ClassCastException` if
      // the root is not a `ConstraintLayout`.
      return new TopFansBinding((ConstraintLayout) rootView, fansName1, fansName2, fansName3,
          topFansHead1, topFansHead2, topFansHead3, topFansReward2, topFansReward3);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
