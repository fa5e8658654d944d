/*
 * Click listener with one shared instance whose only effect is to report each click through
 * SensorsDataAutoTrackHelper.
 */
package app.framework.common.ui.login.email;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class EmailVerifyCodeClickListener implements View.OnClickListener {

    /**
     * A single instance is enough because the listener keeps no per-view state.
     */
    public static final EmailVerifyCodeClickListener instance = new EmailVerifyCodeClickListener();

    @Override
    public final void onClick(View view) {
        LoginEmailVerifyCodeFragment.Companion companion = LoginEmailVerifyCodeFragment.Companion;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
