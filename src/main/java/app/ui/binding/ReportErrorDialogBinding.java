/*
 * Binds a ConstraintLayout dialog layout with a close icon, an input with a count text, a submit
 * text, a checkbox and a screenshot image into typed fields. bind checks eight ids in order
 * through b_2.n, casting each result. Two of them, the input container and a title taken from
 * another package's R class, are required but not stored. The first null result leaves the labeled
 * block and throws with that id's resource name. Otherwise the root and six views go to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class ReportErrorDialogBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Comes from the view passed to bind, cast to ConstraintLayout only after all eight checks pass.
   */
  public final ConstraintLayout rootView;

  public final ImageView reportClose;

  public final TextView reportErrorEditCount;

  public final AppCompatEditText reportErrorEditInput;

  public final TextView submit;

  public final CheckBox webReportErrorCb;

  public final ImageView webReportScreenshot;

  public ReportErrorDialogBinding(final ConstraintLayout rootView, final ImageView reportClose,
                                  final TextView reportErrorEditCount,
                                  final AppCompatEditText reportErrorEditInput, final TextView submit,
                                  final CheckBox webReportErrorCb, final ImageView webReportScreenshot) {
    this.rootView = rootView;
    this.reportClose = reportClose;
    this.reportErrorEditCount = reportErrorEditCount;
    this.reportErrorEditInput = reportErrorEditInput;
    this.submit = submit;
    this.webReportErrorCb = webReportErrorCb;
    this.webReportScreenshot = webReportScreenshot;
  }

  public static ReportErrorDialogBinding bind(final View rootView) {
    int id;
    // Any break jumps to the code after this block, where id still holds the id that yielded null.
    missingId: {
      id = R.id.report_close;
      final ImageView reportClose = (ImageView) b_2.n(rootView, id);
      if (reportClose == null) {
        break missingId;
      }

      id = R.id.report_error_edit_count;
      final TextView reportErrorEditCount = (TextView) b_2.n(rootView, id);
      if (reportErrorEditCount == null) {
        break missingId;
      }

      id = R.id.report_error_edit_input;
      final AppCompatEditText reportErrorEditInput = (AppCompatEditText) b_2.n(rootView, id);
      if (reportErrorEditInput == null) {
        break missingId;
      }

      // report_input must exist and be a ConstraintLayout, though the constructor does not take
      // it.
      id = R.id.report_input;
      final ConstraintLayout reportInput = (ConstraintLayout) b_2.n(rootView, id);
      if (reportInput == null) {
        break missingId;
      }

      id = R.id.submit;
      final TextView submit = (TextView) b_2.n(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The title id comes from another R class; a missing view here makes the message carry that
      // id's resource name.
      id = com.appsflyer.R.id.title;
      final TextView title = (TextView) b_2.n(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_report_error_cb;
      final CheckBox webReportErrorCb = (CheckBox) b_2.n(rootView, id);
      if (webReportErrorCb == null) {
        break missingId;
      }

      id = R.id.web_report_screenshot;
      final ImageView webReportScreenshot = (ImageView) b_2.n(rootView, id);
      if (webReportScreenshot == null) {
        break missingId;
      }

      // Reached only when all eight results were non-null; the six stored views are passed in
      // constructor order.
      return new ReportErrorDialogBinding((ConstraintLayout) rootView, reportClose,
          reportErrorEditCount, reportErrorEditInput, submit, webReportErrorCb, webReportScreenshot);
    }
    // If web_report_error_cb were absent, id would be R.id.web_report_error_cb here and the
    // screenshot would never be checked.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
