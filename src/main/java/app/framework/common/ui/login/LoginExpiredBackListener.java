/*
 * Dialog button listener for LoginExpiredAlertActivity. A press runs the activity's back handling
 * and then records the dialog click through SensorsDataAutoTrackHelper.
 */
package app.framework.common.ui.login;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlinx.coroutines.d0_2;

public final class LoginExpiredBackListener implements DialogInterface.OnClickListener {
    /**
     * The activity whose back handling the button runs; it is set once by the constructor.
     */
    public final LoginExpiredAlertActivity activity;

    public LoginExpiredBackListener(LoginExpiredAlertActivity loginExpiredAlertActivity) {
        this.activity = loginExpiredAlertActivity;
    }

    /**
     * The which argument is only passed on to tracking, so every button this listener is attached
     * to behaves the same way.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LoginExpiredAlertActivity activity = this.activity;
        int code = LoginExpiredAlertActivity.DEFAULT_CODE;
        d0_2.k(activity, "this$0");
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }
}
