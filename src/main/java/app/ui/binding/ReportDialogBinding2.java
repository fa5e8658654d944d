/*
 * Binds a report dialog layout by looking up eight views in turn through ViewLookup.findChildView
 * and keeping three of them, plus the root, in final fields. The first lookup that returns null
 * stops the sequence, and the id of that view becomes its resource name in the exception message.
 * The layout must contain every looked-up view, including the title and the four radio buttons,
 * which bind checks but does not keep, or bind throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.ViewLookup;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class ReportDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView reportButton;

  @NonNull
  public final RadioGroup typeGroup;

  public ReportDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView reportButton,
      @NonNull RadioGroup typeGroup) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.reportButton = reportButton;
    this.typeGroup = typeGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding2 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) ViewLookup.findChildView(rootView, id);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewLookup.findChildView(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_report;
      AppCompatTextView reportButton = (AppCompatTextView) ViewLookup.findChildView(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.comment_report_type1;
      // The four radio buttons are checked in order 1 to 4; if comment_report_type3 is absent, the
      // break leaves id at that value and the message names it.
      RadioButton commentReportType1 = (RadioButton) ViewLookup.findChildView(rootView, id);
      if (commentReportType1 == null) {
        break missingId;
      }

      id = R.id.comment_report_type2;
      RadioButton commentReportType2 = (RadioButton) ViewLookup.findChildView(rootView, id);
      if (commentReportType2 == null) {
        break missingId;
      }

      id = R.id.comment_report_type3;
      RadioButton commentReportType3 = (RadioButton) ViewLookup.findChildView(rootView, id);
      if (commentReportType3 == null) {
        break missingId;
      }

      id = R.id.comment_report_type4;
      RadioButton commentReportType4 = (RadioButton) ViewLookup.findChildView(rootView, id);
      if (commentReportType4 == null) {
        break missingId;
      }

      id = R.id.rg_types;
      // The group is looked up after its buttons, so a missing button is reported before a missing
      // group even when both are absent.
      RadioGroup typeGroup = (RadioGroup) ViewLookup.findChildView(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type fails with a
      // ClassCastException rather than the missing-view exception.
      return new ReportDialogBinding2((ConstraintLayout) rootView, closeButton, reportButton,
          typeGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
