/*
 * Reacts to a radio selection in one of three dialogs, chosen by the integer kind fixed at
 * construction. Kind 0 styles the submit button of a book report dialog. Kind 1 enables the submit
 * button of a comment report dialog. Any other kind maps the checked id to a sort code, sends it
 * to a library sort dialog and dismisses it. Each branch records the change with the analytics
 * tracker as its last step.
 */
package app.framework.common.ui.bookdetail;

import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import app.framework.common.ui.comment.dialog.CommentReportDialog;
import app.framework.common.ui.library.dialog.LibrarySortDialog;
import app.ui.binding.ReportDialogBinding;
import app.ui.binding.ReportDialogBinding2;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Radio selection handler shared by several dialogs; {@code kind} selects which handler runs.
 */
public final /* synthetic */ class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Fixed selector; 0 and 1 are named cases and every other value is treated as the library sort
     * dialog.
     */
    public final /* synthetic */ int kind;
    /**
     * Cast per branch to the dialog type its kind expects.
     */
    public final /* synthetic */ DialogFragment dialog;

    public /* synthetic */ RadioCheckListener(DialogFragment dialogFragment, int kind) {
        this.kind = kind;
        this.dialog = dialogFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (this.kind) {
            case 0:
                BookReportDialog bookReportDialog = (BookReportDialog) this.dialog;
                BookReportDialog.Companion bookReportCompanion = BookReportDialog.Companion;
                Intrinsics.checkNotNullParameter(bookReportDialog, "this$0");
                // Runs only on the first selection: after chapterMode is set true, later
                // selections leave the button background as it is.
                if (!bookReportDialog.chapterMode) {
                    ReportDialogBinding reportDialogBinding = bookReportDialog.mBinding;
                    if (reportDialogBinding != null) {
                        reportDialogBinding.bookReportButton.setBackgroundResource(R.drawable.button_theme_round_36);
                        bookReportDialog.chapterMode = true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
                return;
            case 1:
                CommentReportDialog commentReportDialog = (CommentReportDialog) this.dialog;
                CommentReportDialog.Companion commentReportCompanion = CommentReportDialog.Companion;
                Intrinsics.checkNotNullParameter(commentReportDialog, "this$0");
                ReportDialogBinding2 reportDialogBinding2 = commentReportDialog.binding;
                if (reportDialogBinding2 != null) {
                    // Any checked id enables the report button; nothing disables it again here.
                    reportDialogBinding2.reportButton.setEnabled(true);
                    SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            default:
                LibrarySortDialog librarySortDialog = (LibrarySortDialog) this.dialog;
                int sortDefault = LibrarySortDialog.DEFAULT_VALUE;
                // A checked id matching none of the three buttons sends no code, but the dialog is
                // still dismissed and the change tracked.
                Intrinsics.checkNotNullParameter(librarySortDialog, "this$0");
                // Sort type codes: 10 default, 11 recent reading, 12 time updated.
                if (checkedId == R.id.dialog_library_more_default) {
                    librarySortDialog.getSortTypeListener().invoke(Integer.valueOf(10));
                } else if (checkedId == R.id.dialog_library_more_recent_reading) {
                    librarySortDialog.getSortTypeListener().invoke(Integer.valueOf(11));
                } else if (checkedId == R.id.dialog_library_more_time_updated) {
                    librarySortDialog.getSortTypeListener().invoke(Integer.valueOf(12));
                }
                librarySortDialog.dismiss();
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
                return;
        }
    }
}
