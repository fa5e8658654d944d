/*
 * Click listener for NotificationFragment with two behaviours chosen by kind. Kind 0 acts as back
 * navigation. Any other kind opens the follow message list through the fragment's result launcher.
 * Each path records the click through SensorsDataAutoTrackHelper only after its action succeeds.
 */
package app.framework.common.ui.message;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationClickListener implements View.OnClickListener {
    public final NotificationFragment fragment;
    /**
     * The value 0 selects back handling; every other value selects the follow list.
     */
    public final int kind;

    public NotificationClickListener(NotificationFragment notificationFragment, int kind) {
        this.kind = kind;
        this.fragment = notificationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NotificationFragment notificationFragment = this.fragment;
                Intrinsics.checkNotNullParameter(notificationFragment, "this$0");
                // While isEditMode is set, a press only calls restoreNormalMode and the activity
                // stays. Otherwise the activity's back handling runs. requireActivity throws
                // IllegalStateException if the fragment is not attached.
                if (notificationFragment.isEditMode) {
                    notificationFragment.restoreNormalMode();
                } else {
                    notificationFragment.requireActivity().onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                NotificationFragment notificationFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(notificationFragment2, "this$0");
                ActivityResultLauncher<Intent> launcher = notificationFragment2.getMessageListLauncher();
                // A null launcher throws UninitializedPropertyAccessException naming
                // registerForActivityResult, so nothing is launched or tracked.
                if (launcher != null) {
                    launcher.launch(notificationFragment2.createIntent(NotificationFragment.TYPE_FOLLOW));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("registerForActivityResult");
                    throw null;
                }
        }
    }

}
