/*
 * Click listener with one shared instance whose only effect is to report each click through
 * SensorsDataAutoTrackHelper.
 */
package app.framework.common.ui.login;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class LoginClickListener implements View.OnClickListener {

    /**
     * One object can serve every view because the listener holds no fields.
     */
    public static final LoginClickListener instance = new LoginClickListener();

    @Override
    public final void onClick(View view) {
        int defaultIndex = LoginFragment.DEFAULT_INDEX;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
