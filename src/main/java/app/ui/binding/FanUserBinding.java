/*
 * Holds the six child views of a fan-user row plus its ConstraintLayout root. bind fetches them
 * through b_2.n in the order avatar, head, level, name, rank, rank number, and the constructor
 * copies each into a public final field, so the set is fixed once built. A null from any lookup
 * stops the binding and throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

public final class FanUserBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView fanUserAvatar;

  public final ShapeableImageView head;

  public final AppCompatImageView fanUserLevel;

  public final AppCompatTextView name;

  public final AppCompatImageView fanUserRank;

  public final AppCompatTextView fanUserRankNum;

  /**
   * Parameters are matched by position, not by name: avatar, level, rank and rankNum land in the
   * fanUserAvatar, fanUserLevel, fanUserRank and fanUserRankNum fields.
   */
  public FanUserBinding(ConstraintLayout rootView, AppCompatImageView avatar,
      ShapeableImageView head, AppCompatImageView level,
      AppCompatTextView name, AppCompatImageView rank,
      AppCompatTextView rankNum) {
    this.rootView = rootView;
    this.fanUserAvatar = avatar;
    this.head = head;
    this.fanUserLevel = level;
    this.name = name;
    this.fanUserRank = rank;
    this.fanUserRankNum = rankNum;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FanUserBinding bind(View rootView) {
    int id;
    // On a missing view, id holds its resource id and control breaks to the throw. For example, if
    // fan_user_level is absent, avatar and head are found first and the message names
    // fan_user_level, without name, rank or rank number ever being checked.
    missingId: {
      AppCompatImageView avatar = (AppCompatImageView) b_2.n(rootView, R.id.fan_user_avatar);
      if (avatar == null) {
        id = R.id.fan_user_avatar;
        break missingId;
      }

      ShapeableImageView head = (ShapeableImageView) b_2.n(rootView, R.id.fan_user_head);
      if (head == null) {
        id = R.id.fan_user_head;
        break missingId;
      }

      AppCompatImageView level = (AppCompatImageView) b_2.n(rootView, R.id.fan_user_level);
      if (level == null) {
        id = R.id.fan_user_level;
        break missingId;
      }

      AppCompatTextView name = (AppCompatTextView) b_2.n(rootView, R.id.fan_user_name);
      if (name == null) {
        id = R.id.fan_user_name;
        break missingId;
      }

      AppCompatImageView rank = (AppCompatImageView) b_2.n(rootView, R.id.fan_user_rank);
      if (rank == null) {
        id = R.id.fan_user_rank;
        break missingId;
      }

      AppCompatTextView rankNum = (AppCompatTextView) b_2.n(rootView, R.id.fan_user_rank_num);
      if (rankNum == null) {
        id = R.id.fan_user_rank_num;
        break missingId;
      }

      return new FanUserBinding((ConstraintLayout) rootView, avatar, head, level, name, rank,
          rankNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
