/*
 * Collects the views of a library delete dialog: cancel and delete MaterialButtons, a check box
 * with its enclosing LinearLayoutCompat, and a hint text, all under a ConstraintLayout root. bind
 * fetches each through b_2.n by its dialog_library_* id. It either returns a holder with all five
 * or throws a NullPointerException naming the first id that came back null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.button.MaterialButton;
import com.novanovel.app.R;

public final class LibraryDeleteDialogBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton cancelButton;

  public final AppCompatCheckBox checkBox;

  public final LinearLayoutCompat checkBoxGroup;

  public final MaterialButton deleteButton;

  public final TextView deleteHint;

  public LibraryDeleteDialogBinding2(ConstraintLayout rootView,
      MaterialButton cancelButton, AppCompatCheckBox checkBox,
      LinearLayoutCompat checkBoxGroup, MaterialButton deleteButton,
      TextView deleteHint) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.checkBoxGroup = checkBoxGroup;
    this.deleteButton = deleteButton;
    this.deleteHint = deleteHint;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LibraryDeleteDialogBinding2 bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in the order cancel, check box, check box group, delete, delete hint, and that
      // order decides which id is reported when more than one is missing.
      MaterialButton cancelButton = (MaterialButton) b_2.n(rootView, R.id.dialog_library_cancel);
      if (cancelButton == null) {
        id = R.id.dialog_library_cancel;
        break missingId;
      }

      AppCompatCheckBox checkBox = (AppCompatCheckBox) b_2.n(rootView, R.id.dialog_library_check_box);
      if (checkBox == null) {
        id = R.id.dialog_library_check_box;
        break missingId;
      }

      LinearLayoutCompat checkBoxGroup = (LinearLayoutCompat) b_2.n(rootView, R.id.dialog_library_check_box_group);
      if (checkBoxGroup == null) {
        id = R.id.dialog_library_check_box_group;
        break missingId;
      }

      MaterialButton deleteButton = (MaterialButton) b_2.n(rootView, R.id.dialog_library_delete);
      if (deleteButton == null) {
        id = R.id.dialog_library_delete;
        break missingId;
      }

      TextView deleteHint = (TextView) b_2.n(rootView, R.id.dialog_library_delete_hint);
      if (deleteHint == null) {
        id = R.id.dialog_library_delete_hint;
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; any other root type throws
      // ClassCastException after all five children were found.
      return new LibraryDeleteDialogBinding2((ConstraintLayout) rootView, cancelButton, checkBox,
          checkBoxGroup, deleteButton, deleteHint);
    }
    // The message is the fixed prefix joined to the resource name; for example, a missing delete
    // button gives a name ending in id/dialog_library_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
