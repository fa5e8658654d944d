/*
 * Binds a dialog laid out in a ConstraintLayout with a title, a list and a cancel text. bind
 * checks five child ids in order and throws for the first one missing. On success it passes the
 * cancel text, list and title to the constructor along with the cast root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class UserActionDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogActionCancel;

  @NonNull
  public final RecyclerView dialogType4List;

  @NonNull
  public final TextView userActionTitle;

  /**
   * Takes two TextViews on either side of the RecyclerView. Swapping dialogActionCancel and
   * userActionTitle would still compile, so the order here and in bind must agree.
   */
  public UserActionDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogActionCancel, @NonNull RecyclerView dialogType4List,
      @NonNull TextView userActionTitle) {
    this.rootView = rootView;
    this.dialogActionCancel = dialogActionCancel;
    this.dialogType4List = dialogType4List;
    this.userActionTitle = userActionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActionDialogBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its
    // resource name.
    int id;
    // Each null result breaks to the throw below, carrying the id that was just assigned.
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView dialogActionCancel = (TextView) b_2.n(rootView, id);
      if (dialogActionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_hint_time_group;
      ConstraintLayout dialogHintTimeGroup = (ConstraintLayout) b_2.n(rootView, id);
      if (dialogHintTimeGroup == null) {
        break missingId;
      }

      id = R.id.dialog_type4_img;
      AppCompatImageView dialogType4Img = (AppCompatImageView) b_2.n(rootView, id);
      if (dialogType4Img == null) {
        break missingId;
      }

      id = R.id.dialog_type4_list;
      RecyclerView dialogType4List = (RecyclerView) b_2.n(rootView, id);
      if (dialogType4List == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = (TextView) b_2.n(rootView, id);
      if (userActionTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null. The root is cast to
      // ConstraintLayout here, so another root type throws ClassCastException.
      return new UserActionDialogBinding2((ConstraintLayout) rootView, dialogActionCancel,
          dialogType4List, userActionTitle);
    }
    // For example, a layout lacking dialog_type4_list passes the first three checks and breaks
    // with id set to that list's id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
