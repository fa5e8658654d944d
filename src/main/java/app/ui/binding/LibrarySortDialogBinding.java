/*
 * Binds a dialog layout whose root is a ConstraintLayout and exposes only its RadioGroup. bind
 * checks five ids in order against the given root and throws naming the first that yields null.
 * Otherwise it builds the binding from the root and the group.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class LibrarySortDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup sortGroup;

  public LibrarySortDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup sortGroup) {
    this.rootView = rootView;
    this.sortGroup = sortGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibrarySortDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The three RadioButtons and the title text are required for bind to succeed but are not
      // stored, so bind throws if any of them is absent from the layout.
      id = R.id.dialog_library_more_default;
      RadioButton defaultRb = (RadioButton) b_2.n(rootView, id);
      if (defaultRb == null) {
        break missingId;
      }

      id = R.id.dialog_library_more_recent_reading;
      RadioButton recentReadRb = (RadioButton) b_2.n(rootView, id);
      if (recentReadRb == null) {
        break missingId;
      }

      id = R.id.dialog_library_more_time_updated;
      RadioButton timeUpdateRb = (RadioButton) b_2.n(rootView, id);
      if (timeUpdateRb == null) {
        break missingId;
      }

      id = R.id.dialog_library_sort;
      RadioGroup sortGroup = (RadioGroup) b_2.n(rootView, id);
      if (sortGroup == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView sortTitle = (TextView) b_2.n(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all five checks succeed.
      return new LibrarySortDialogBinding((ConstraintLayout) rootView, sortGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
