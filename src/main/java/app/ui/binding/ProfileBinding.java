/*
 * Binds the profile screen layout to a `CoordinatorLayout` root. `bind` runs fourteen id checks in
 * order through `b_2.n`, and each result must be non-null before the constructor runs. Ten of the
 * checked views are kept as fields alongside the root. The avatar view, the nickname description,
 * the top panel and the nickname group must exist, but they are dropped after the check. The first
 * null result ends `bind` with a `NullPointerException` naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Filled from the view under `account_center_header_avatar`, not from the separate
   * `account_center_header_avatar_view` id, which is checked but not stored.
   */
  @NonNull
  public final CircleImageView avatar;

  /**
   * Filled from the view under `cl_reading_preference`, so the field name and the id differ.
   */
  @NonNull
  public final ConstraintLayout readingPreference;

  @NonNull
  public final AppCompatImageView clearText;

  @NonNull
  public final AppCompatEditText nickName;

  @NonNull
  public final ConstraintLayout nickNameContainer;

  @NonNull
  public final TextView profileLoginout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topHeader;

  /**
   * Filled from the `userId` id, while `userIdGroup` comes from `user_id_group`; these are two
   * different ids for two different views.
   */
  @NonNull
  public final TextView userId;

  @NonNull
  public final ConstraintLayout userIdGroup;

  /**
   * Four parameters share the `ConstraintLayout` type, so swapping any two at the call in `bind`
   * would still compile but would attach fields to the wrong views. The argument order there must
   * match this list.
   */
  public ProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull CircleImageView avatar,
      @NonNull ConstraintLayout readingPreference, @NonNull AppCompatImageView clearText,
      @NonNull AppCompatEditText nickName, @NonNull ConstraintLayout nickNameContainer,
      @NonNull TextView profileLoginout, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topHeader, @NonNull TextView userId,
      @NonNull ConstraintLayout userIdGroup) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.readingPreference = readingPreference;
    this.clearText = clearText;
    this.nickName = nickName;
    this.nickNameContainer = nickNameContainer;
    this.profileLoginout = profileLoginout;
    this.toolbar = toolbar;
    this.topHeader = topHeader;
    this.userId = userId;
    this.userIdGroup = userIdGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it is tried, so the failure message can name it after a
    // break.
    int id;
    // Each null result breaks out of this block, skipping the return. For example, if everything
    // up to `nick_name_des` is present and that id yields null, the throw below reports
    // `nick_name_des`.
    missingId: {
      id = R.id.account_center_header_avatar;
      CircleImageView avatar = (CircleImageView) b_2.n(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.account_center_header_avatar_view;
      AppCompatImageView accountCenterHeaderAvatarView = (AppCompatImageView) b_2.n(rootView, id);
      if (accountCenterHeaderAvatarView == null) {
        break missingId;
      }

      id = R.id.cl_reading_preference;
      ConstraintLayout clReadingPreference = (ConstraintLayout) b_2.n(rootView, id);
      if (clReadingPreference == null) {
        break missingId;
      }

      id = R.id.clear_text;
      AppCompatImageView clearText = (AppCompatImageView) b_2.n(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.nick_name;
      AppCompatEditText nickName = (AppCompatEditText) b_2.n(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_name_container;
      ConstraintLayout nickNameContainer = (ConstraintLayout) b_2.n(rootView, id);
      if (nickNameContainer == null) {
        break missingId;
      }

      id = R.id.nick_name_des;
      TextView nickNameDes = (TextView) b_2.n(rootView, id);
      if (nickNameDes == null) {
        break missingId;
      }

      id = R.id.profile_loginout;
      TextView profileLoginout = (TextView) b_2.n(rootView, id);
      if (profileLoginout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_header;
      ConstraintLayout topHeader = (ConstraintLayout) b_2.n(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      // This id is read from `com.appsflyer.R` rather than the app's `R`, and its result is cast
      // to `AppBarLayout`. It must be non-null, but it is not stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = (TextView) b_2.n(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_id_group;
      ConstraintLayout userIdGroup = (ConstraintLayout) b_2.n(rootView, id);
      if (userIdGroup == null) {
        break missingId;
      }

      // This is the last check. Like `nick_name_des`, it must pass for `bind` to return, yet its
      // view has no field.
      id = R.id.user_nick_name_group;
      ConstraintLayout userNickNameGroup = (ConstraintLayout) b_2.n(rootView, id);
      if (userNickNameGroup == null) {
        break missingId;
      }

      // The root is cast to `CoordinatorLayout`, which throws `ClassCastException` for any other
      // root type. `clReadingPreference` becomes the `readingPreference` field.
      return new ProfileBinding((CoordinatorLayout) rootView, avatar, clReadingPreference, clearText,
          nickName, nickNameContainer, profileLoginout, toolbar, topHeader, userId, userIdGroup);
    }
    // `id` holds the failed id here, and `getResourceName` turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
