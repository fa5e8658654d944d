/*
 * Click listener that launches the list built by NotificationFragment.createIntent(1) through the
 * fragment's result launcher, and then records the click through SensorsDataAutoTrackHelper.
 */
package app.framework.common.ui.message;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationPublishClickListener implements View.OnClickListener {
    /**
     * The fragment that owns the launcher and builds the intent; it is set once by the
     * constructor.
     */
    public final NotificationFragment fragment;

    public NotificationPublishClickListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final void onClick(View view) {
        NotificationFragment notificationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(notificationFragment, "this$0");
        ActivityResultLauncher<Intent> launcher = notificationFragment.getMessageListLauncher();
        // A null launcher throws UninitializedPropertyAccessException naming
        // registerForActivityResult, so nothing is launched or tracked. Tracking runs only after a
        // successful launch call.
        if (launcher != null) {
            launcher.launch(notificationFragment.createIntent(1));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("registerForActivityResult");
        throw null;
    }

}
