/*
 * Holds typed references to the views of an action dialog whose root is a FrameLayout, built by
 * the static bind method from a view that is already inflated. bind looks up five child IDs in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names that resource. When all five are found, it hands them to the constructor, which only
 * stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.appevents.codeless.internal.ViewLookup;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class ActionDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView checkButton;

  /**
   * This is the same object as rootView, because bind passes the root, cast to FrameLayout, for
   * both parameters.
   */
  @NonNull
  public final FrameLayout actionRoot;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  public ActionDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView checkButton, @NonNull FrameLayout actionRoot,
      @NonNull AppCompatImageView cover, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkButton = checkButton;
    this.actionRoot = actionRoot;
    this.cover = cover;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root must be a FrameLayout, because it is cast twice. If the cancel and check lookups
   * succeed but the root is some other type, the first cast throws ClassCastException instead of
   * the missing-view exception.
   */
  @NonNull
  public static ActionDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break skips the return and lands on the report below, so reaching the return proves all
    // five views were found. For example, if dialog_action_cancel is absent, the message names
    // that resource and the later IDs are never checked.
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView cancelButton = (TextView) ViewLookup.findChildView(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView checkButton = (TextView) ViewLookup.findChildView(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      FrameLayout actionRoot = (FrameLayout) rootView;

      id = R.id.user_action_cover;
      AppCompatImageView cover = (AppCompatImageView) ViewLookup.findChildView(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView description = (TextView) ViewLookup.findChildView(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView title = (TextView) ViewLookup.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActionDialogBinding((FrameLayout) rootView, cancelButton, checkButton, actionRoot,
          cover, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
