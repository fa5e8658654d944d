/*
 * Binds a report-issue form inside a NestedScrollView: a count text, a submit Button, an EditText
 * for the content, a selection text and a RadioGroup of issue types. The static bind method checks
 * twelve ids in order, five of them MaterialRadioButton options. It throws NullPointerException
 * naming the first missing id, and on success keeps five views plus the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.novanovel.app.R;

public final class ReportIssueBinding implements ViewBinding {
  /**
   * Named root rather than rootView; getRoot returns it after bind casts its rootView parameter
   * into it.
   */
  public final NestedScrollView root;

  public final TextView editCount;

  public final Button reportIssueButton;

  public final EditText reportIssueContent;

  public final TextView reportIssueSelection;

  /**
   * Only the group is kept in a field, yet bind still needs each of the five option ids to be
   * present before it returns.
   */
  public final RadioGroup reportIssueType;

  public ReportIssueBinding(NestedScrollView root, TextView editCount,
      Button reportIssueButton, EditText reportIssueContent,
      TextView reportIssueSelection, RadioGroup reportIssueType) {
    this.root = root;
    this.editCount = editCount;
    this.reportIssueButton = reportIssueButton;
    this.reportIssueContent = reportIssueContent;
    this.reportIssueSelection = reportIssueSelection;
    this.reportIssueType = reportIssueType;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Ids are checked top to bottom. For example, if report_issue_type_3 is missing, the checks for
   * type_1 and type_2 have already passed, and the break leaves id at R.id.report_issue_type_3 for
   * the message.
   */
  public static ReportIssueBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.edit_count;
      TextView editCount = (TextView) b_2.n(rootView, id);
      if (editCount == null) {
        break missingId;
      }

      id = R.id.edit_count_max;
      TextView editCountMax = (TextView) b_2.n(rootView, id);
      if (editCountMax == null) {
        break missingId;
      }

      id = R.id.report_issue_button;
      Button reportIssueButton = (Button) b_2.n(rootView, id);
      if (reportIssueButton == null) {
        break missingId;
      }

      id = R.id.report_issue_content;
      EditText reportIssueContent = (EditText) b_2.n(rootView, id);
      if (reportIssueContent == null) {
        break missingId;
      }

      id = R.id.report_issue_selection;
      TextView reportIssueSelection = (TextView) b_2.n(rootView, id);
      if (reportIssueSelection == null) {
        break missingId;
      }

      id = R.id.report_issue_title;
      TextView reportIssueTitle = (TextView) b_2.n(rootView, id);
      if (reportIssueTitle == null) {
        break missingId;
      }

      id = R.id.report_issue_type;
      RadioGroup reportIssueType = (RadioGroup) b_2.n(rootView, id);
      if (reportIssueType == null) {
        break missingId;
      }

      id = R.id.report_issue_type_1;
      // Each option is cast to MaterialRadioButton, so a layout using a plain RadioButton for
      // these ids makes bind throw ClassCastException.
      MaterialRadioButton reportIssueType1 = (MaterialRadioButton) b_2.n(rootView, id);
      if (reportIssueType1 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_2;
      MaterialRadioButton reportIssueType2 = (MaterialRadioButton) b_2.n(rootView, id);
      if (reportIssueType2 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_3;
      MaterialRadioButton reportIssueType3 = (MaterialRadioButton) b_2.n(rootView, id);
      if (reportIssueType3 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_5;
      MaterialRadioButton reportIssueType5 = (MaterialRadioButton) b_2.n(rootView, id);
      if (reportIssueType5 == null) {
        break missingId;
      }

      id = R.id.report_issue_type_6;
      MaterialRadioButton reportIssueType6 = (MaterialRadioButton) b_2.n(rootView, id);
      if (reportIssueType6 == null) {
        break missingId;
      }

      return new ReportIssueBinding((NestedScrollView) rootView, editCount, reportIssueButton,
          reportIssueContent, reportIssueSelection, reportIssueType);
    }
    // getResourceName converts the failing id into its full resource name before it is added to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
