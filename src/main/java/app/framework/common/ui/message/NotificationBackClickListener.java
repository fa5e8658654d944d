/*
 * Click listener for NotificationFragment that resets the fragment's state helper, asks its view
 * model to refresh, and then records the click through SensorsDataAutoTrackHelper.
 */
package app.framework.common.ui.message;

import android.view.View;

import app.framework.common.widgets.DefaultStateHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationBackClickListener implements View.OnClickListener {
    /**
     * The fragment that supplies the state helper and view model; it is set once by the
     * constructor.
     */
    public final NotificationFragment fragment;

    public NotificationBackClickListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationFragment notificationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(notificationFragment, "this$0");
        DefaultStateHelper stateHelper = notificationFragment.stateHelper;
        // If stateHelper is still null, Kotlin's UninitializedPropertyAccessException naming
        // mStateHelper is thrown instead. In that case nothing is reset, refreshed or tracked.
        if (stateHelper != null) {
            stateHelper.reset();
            notificationFragment.getViewModel().refresh();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
        throw null;
    }

}
