/*
 * Dialog button handler that marks the reader's bookmarks as loaded, switches the view model's
 * loading flag on, resets the main state helper and then reports the dialog click to analytics.
 */
package app.framework.common.ui.reader;

import android.content.DialogInterface;

import app.framework.common.widgets.DefaultStateHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ResetStateClickListener implements DialogInterface.OnClickListener {

    public final ReaderFragment fragment;

    public ResetStateClickListener(ReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReaderFragment fragment = this.fragment;
        ReaderFragment.Companion companion = ReaderFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Both flags are set before the helper is reset. If stateHelper was never assigned, the
        // exception below is thrown after they are already set, and the click is not tracked.
        fragment.isBookmarkLoaded = true;
        fragment.getBookViewModel().setLoading(true);
        DefaultStateHelper defaultStateHelper = fragment.stateHelper;
        if (defaultStateHelper != null) {
            defaultStateHelper.reset();
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
        throw null;
    }
}
