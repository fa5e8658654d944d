/*
 * Binds a ConstraintLayout dialog layout holding a title, a content text and two button texts into
 * typed fields. bind checks the four ids in order through b_2.n and throws with the resource name
 * of the first one that yields null. When all four are found, it builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class ConfirmDialogBinding2 implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView dialogContent;

  public final TextView dialogLeftBtn;

  public final TextView dialogRightBtn;

  public final TextView dialogTitle;

  public ConfirmDialogBinding2(final ConstraintLayout rootView, final TextView dialogContent,
                               final TextView dialogLeftBtn, final TextView dialogRightBtn, final TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitle = dialogTitle;
  }

  public static ConfirmDialogBinding2 bind(final View rootView) {
    // Updated before each lookup; if dialog_right_btn yields null, the exception names
    // dialog_right_btn, and dialog_title is never checked.
    int id;
    missingId: {
      id = R.id.dialog_content;
      final TextView dialogContent = (TextView) b_2.n(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      final TextView dialogLeftBtn = (TextView) b_2.n(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      final TextView dialogRightBtn = (TextView) b_2.n(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      // All four views are TextViews, so any widget under these ids must be a TextView or a
      // subclass, or the cast throws.
      id = R.id.dialog_title;
      final TextView dialogTitle = (TextView) b_2.n(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every check has passed.
      return new ConfirmDialogBinding2((ConstraintLayout) rootView, dialogContent, dialogLeftBtn,
          dialogRightBtn, dialogTitle);
    }
    // Runs only after a break, with id still set to the failing view's id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
