/*
 * Binds a library filter dialog and keeps only its root and the RadioGroup. bind also requires two
 * radio buttons and a title text view, checked in order after the group. Those three are not
 * stored, so callers reach the buttons through the group or the root. The first lookup that yields
 * null leaves the labelled block, and id is then resolved to the missing view's resource name for
 * the error.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class FilterDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup dialogLibraryFilter;

  public FilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup dialogLibraryFilter) {
    this.rootView = rootView;
    this.dialogLibraryFilter = dialogLibraryFilter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_library_filter;
      RadioGroup dialogLibraryFilter = (RadioGroup) b_2.n(rootView, id);
      if (dialogLibraryFilter == null) {
        break missingId;
      }

      // Both radio buttons are checked only for presence. The lookup order means a missing group
      // is reported before any missing button.
      id = R.id.dialog_library_more_all;
      RadioButton dialogLibraryMoreAll = (RadioButton) b_2.n(rootView, id);
      if (dialogLibraryMoreAll == null) {
        break missingId;
      }

      id = R.id.dialog_library_more_updated_today;
      RadioButton dialogLibraryMoreUpdatedToday = (RadioButton) b_2.n(rootView, id);
      if (dialogLibraryMoreUpdatedToday == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView titleTips = (TextView) b_2.n(rootView, id);
      if (titleTips == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all four lookups. A root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new FilterDialogBinding((ConstraintLayout) rootView, dialogLibraryFilter);
    }
    // For example, if the title view is absent, id is R.id.title_tips, since that lookup is the
    // last one to run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
