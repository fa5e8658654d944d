/*
 * Dialog button listener for LoginExpiredAlertActivity. A press opens LoginActivity for a result
 * under request code 100 and then records the dialog click through SensorsDataAutoTrackHelper.
 */
package app.framework.common.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlinx.coroutines.d0_2;

public final class LoginExpiredLoginListener implements DialogInterface.OnClickListener {
    public final LoginExpiredAlertActivity activity;

    public LoginExpiredLoginListener(LoginExpiredAlertActivity loginExpiredAlertActivity) {
        this.activity = loginExpiredAlertActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ComponentActivity activity = this.activity;
        int code = LoginExpiredAlertActivity.DEFAULT_CODE;
        d0_2.k(activity, "this$0");
        // Because the activity is started for a result, its outcome is delivered to this
        // activity's onActivityResult with request code 100. Any handling there must check for
        // that same code.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
    }
}
