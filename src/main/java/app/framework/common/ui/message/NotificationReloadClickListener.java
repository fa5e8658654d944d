/*
 * Click listener for NotificationFragment that clears the fragment's state helper back to its
 * reset state, has the view model refresh its data, and then records the click through
 * SensorsDataAutoTrackHelper.
 */
package app.framework.common.ui.message;

import android.view.View;

import app.framework.common.widgets.DefaultStateHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationReloadClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; supplies both stateHelper and the view model.
     */
    public final NotificationFragment fragment;

    public NotificationReloadClickListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationFragment notificationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(notificationFragment, "this$0");
        DefaultStateHelper stateHelper = notificationFragment.stateHelper;
        // When stateHelper is null, Kotlin's UninitializedPropertyAccessException naming
        // mStateHelper is thrown and the refresh and tracking are skipped.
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
