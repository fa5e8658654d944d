/*
 * Binds the move-to-folder dialog layout to typed fields: an add row, cancel and close controls,
 * two plain views and a RecyclerView. bind checks seven ids against the root in a fixed order and
 * stops at the first null result with an exception naming that id. Otherwise it passes six of the
 * views plus the root to the constructor. getRoot returns the same ConstraintLayout that bind
 * received.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class MoveToFolderDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addButton;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final View firstView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments are stored as given. divider and firstView are typed only as View, so code using
   * them gets no widget-specific methods.
   */
  public MoveToFolderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addButton, @NonNull AppCompatTextView cancelButton,
      @NonNull AppCompatImageView closeButton, @NonNull View divider, @NonNull View firstView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.divider = divider;
    this.firstView = firstView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveToFolderDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.dialog_move_to_folder_add;
      ConstraintLayout addButton = (ConstraintLayout) b_2.n(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_cancel;
      AppCompatTextView cancelButton = (AppCompatTextView) b_2.n(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_close;
      AppCompatImageView closeButton = (AppCompatImageView) b_2.n(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_diver;
      // This check and the first-view check have no cast, so a view of any type with these ids is
      // accepted.
      View divider = b_2.n(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_first_view;
      View firstView = b_2.n(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_rv;
      RecyclerView recyclerView = (RecyclerView) b_2.n(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The title text is required for bind to succeed but is not passed on; a layout without it
      // makes bind throw with its id.
      id = R.id.dialog_move_to_folder_title;
      AppCompatTextView titleTv = (AppCompatTextView) b_2.n(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new MoveToFolderDialogBinding((ConstraintLayout) rootView, addButton, cancelButton,
          closeButton, divider, firstView, recyclerView);
    }
    // Reached only by a break, with id holding the failed check, e.g.
    // R.id.dialog_move_to_folder_rv if the list was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
