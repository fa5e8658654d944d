/*
 * Click handler for the infringement report dialog that passes the reported book's URL to the
 * dialog's submit callback when one is set, then records the click for analytics.
 */
package app.framework.common.ui.bookdetail;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.model.TortBookInfo;

public final class InfringementReportClickListener implements View.OnClickListener {
    public final BookInfringementReportDialog dialog;
    public final TortBookInfo tort;

    public InfringementReportClickListener(BookInfringementReportDialog bookInfringementReportDialog, TortBookInfo tortBookInfo) {
        this.dialog = bookInfringementReportDialog;
        this.tort = tortBookInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BookInfringementReportDialog reportDialog = this.dialog;
        TortBookInfo tort = this.tort;
        int defaultIndex = BookInfringementReportDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(reportDialog, "this$0");
        Intrinsics.checkNotNullParameter(tort, "$tort");
        Function1 function1 = reportDialog.getOnDetailReportSubmit();
        // With no callback set, the click does nothing beyond the analytics tracking below.
        if (function1 != null) {
            function1.invoke(tort.getUrl());
        }
        // Tracking runs after the callback, so it is skipped if the callback throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
