/*
 * Builds a binding for a report dialog rooted in a NestedScrollView by checking twelve child IDs
 * in order inside bind. Each result from b_2.n is cast to the widget type expected for that ID. A
 * null result breaks out of the labeled block, and the resource name of the current id goes into a
 * NullPointerException message. Only when all twelve are present does bind construct the binding,
 * and it keeps six of the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;

/**
 * Binding for a report dialog inside a NestedScrollView. It exposes the submit view, close icon,
 * type group, the content text and two other text views.
 */
public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView bookReportButton;

  @NonNull
  public final AppCompatImageView bookReportClose;

  @NonNull
  public final TextView bookReportContent;

  @NonNull
  public final RadioGroup bookReportType;

  @NonNull
  public final AppCompatTextView reportDiaOtherEmail;

  @NonNull
  public final AppCompatTextView reportDiaOtherIssues;

  public ReportDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bookReportButton, @NonNull AppCompatImageView bookReportClose,
      @NonNull TextView bookReportContent, @NonNull RadioGroup bookReportType,
      @NonNull AppCompatTextView reportDiaOtherEmail,
      @NonNull AppCompatTextView reportDiaOtherIssues) {
    this.rootView = rootView;
    this.bookReportButton = bookReportButton;
    this.bookReportClose = bookReportClose;
    this.bookReportContent = bookReportContent;
    this.bookReportType = bookReportType;
    this.reportDiaOtherEmail = reportDiaOtherEmail;
    this.reportDiaOtherIssues = reportDiaOtherIssues;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the ID that came back
    // null. The throw below relies on this to name the right resource.
    int id;
    missingId: {
      id = R.id.book_report_button;
      // Each cast runs before its null check. A view that exists under this ID but has a different
      // type throws ClassCastException here, so type mismatches are never reported by ID.
      TextView bookReportButton = (TextView) b_2.n(rootView, id);
      if (bookReportButton == null) {
        break missingId;
      }

      id = R.id.book_report_close;
      AppCompatImageView bookReportClose = (AppCompatImageView) b_2.n(rootView, id);
      if (bookReportClose == null) {
        break missingId;
      }

      id = R.id.book_report_content;
      TextView bookReportContent = (TextView) b_2.n(rootView, id);
      if (bookReportContent == null) {
        break missingId;
      }

      // The title is required but not exposed. A layout without book_report_title fails at this
      // point, before the type group is even checked.
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) b_2.n(rootView, id);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.book_report_type;
      RadioGroup bookReportType = (RadioGroup) b_2.n(rootView, id);
      if (bookReportType == null) {
        break missingId;
      }

      // All five option buttons are required, yet none is stored in the binding. Removing any one
      // option from the layout makes bind throw with that option's ID in the message.
      id = R.id.book_report_type1;
      RadioButton bookReportType1 = (RadioButton) b_2.n(rootView, id);
      if (bookReportType1 == null) {
        break missingId;
      }

      id = R.id.book_report_type2;
      RadioButton bookReportType2 = (RadioButton) b_2.n(rootView, id);
      if (bookReportType2 == null) {
        break missingId;
      }

      id = R.id.book_report_type3;
      RadioButton bookReportType3 = (RadioButton) b_2.n(rootView, id);
      if (bookReportType3 == null) {
        break missingId;
      }

      id = R.id.book_report_type4;
      RadioButton bookReportType4 = (RadioButton) b_2.n(rootView, id);
      if (bookReportType4 == null) {
        break missingId;
      }

      id = R.id.book_report_type5;
      RadioButton bookReportType5 = (RadioButton) b_2.n(rootView, id);
      if (bookReportType5 == null) {
        break missingId;
      }

      id = R.id.report_dia_other_email;
      AppCompatTextView reportDiaOtherEmail = (AppCompatTextView) b_2.n(rootView, id);
      if (reportDiaOtherEmail == null) {
        break missingId;
      }

      id = R.id.report_dia_other_issues;
      AppCompatTextView reportDiaOtherIssues = (AppCompatTextView) b_2.n(rootView, id);
      if (reportDiaOtherIssues == null) {
        break missingId;
      }

      // If every ID is present but the root is not a NestedScrollView, this cast throws
      // ClassCastException rather than the missing-view exception.
      return new ReportDialogBinding((NestedScrollView) rootView, bookReportButton, bookReportClose,
          bookReportContent, bookReportType, reportDiaOtherEmail, reportDiaOtherIssues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
