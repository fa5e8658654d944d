/*
 * Dialog button handler for a reader screen: it may close the host activity and then reports the
 * dialog click to the analytics tracker.
 */
package app.framework.common.ui.reader;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityExitClickListener implements DialogInterface.OnClickListener {

    public final ReaderFragment fragment;

    public ActivityExitClickListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReaderFragment fragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The activity is finished only while isResumedFlag() returns false. When it returns true,
        // the dialog closes and the reader stays open. The click is tracked either way.
        if (!fragment.isResumedFlag()) {
            fragment.requireActivity().finish();
        }
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
