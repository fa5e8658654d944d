/*
 * Binds a dialog layout rooted in a ConstraintLayout to five child views: a cancel image, a check
 * text, and a cover image, description and title. bind resolves them in the declared order and
 * fails on the first absent id with a NullPointerException naming that id's resource. The
 * constructor only stores the references it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class DialogActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView dialogActionCancel;

  @NonNull
  public final TextView dialogActionCheck;

  @NonNull
  public final AppCompatImageView userActionCover;

  @NonNull
  public final TextView userActionDesc;

  @NonNull
  public final TextView userActionTitle;

  public DialogActionBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView dialogActionCancel, @NonNull TextView dialogActionCheck,
      @NonNull AppCompatImageView userActionCover, @NonNull TextView userActionDesc,
      @NonNull TextView userActionTitle) {
    this.root = root;
    this.dialogActionCancel = dialogActionCancel;
    this.dialogActionCheck = dialogActionCheck;
    this.userActionCover = userActionCover;
    this.userActionDesc = userActionDesc;
    this.userActionTitle = userActionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check jumps out of this block past the return, so the statements after
    // it run only on failure, with id naming the view that was not found.
    missingId: {
      id = R.id.dialog_action_cancel;
      AppCompatImageView dialogActionCancel = (AppCompatImageView) b_2.n(rootView, id);
      if (dialogActionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      // The casts assume each id maps to a view of the stated type; a view with the right id but
      // an incompatible class throws ClassCastException instead of the missing-id error.
      TextView dialogActionCheck = (TextView) b_2.n(rootView, id);
      if (dialogActionCheck == null) {
        break missingId;
      }

      id = R.id.user_action_cover;
      AppCompatImageView userActionCover = (AppCompatImageView) b_2.n(rootView, id);
      if (userActionCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userActionDesc = (TextView) b_2.n(rootView, id);
      if (userActionDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = (TextView) b_2.n(rootView, id);
      if (userActionTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root itself must be a
      // ConstraintLayout.
      return new DialogActionBinding((ConstraintLayout) rootView, dialogActionCancel,
          dialogActionCheck, userActionCover, userActionDesc, userActionTitle);
    }
    // getResourceName turns the stored int id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
