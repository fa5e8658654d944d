/*
 * Holds the ConstraintLayout root of a report row with its description and title text views. bind
 * finds both once and only then builds the binding, so callers read them from final fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;

public final class ReportItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView reportDesc;

  @NonNull
  public final AppCompatTextView reportTitle;

  public ReportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView reportDesc, @NonNull AppCompatTextView reportTitle) {
    this.rootView = rootView;
    this.reportDesc = reportDesc;
    this.reportTitle = reportTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The description is looked up before the title, so when both are missing the exception
      // names report_desc.
      id = R.id.report_desc;
      AppCompatTextView reportDesc = (AppCompatTextView) b_2.n(rootView, id);
      if (reportDesc == null) {
        break missingId;
      }

      id = R.id.report_title;
      AppCompatTextView reportTitle = (AppCompatTextView) b_2.n(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      return new ReportItemBinding((ConstraintLayout) rootView, reportDesc, reportTitle);
    }
    // getResourceName turns the stored id into a full resource name, so the message shows the
    // entry name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
