/*
 * Click listener shared through two static instances that differ in type: 0 for the filter and 1
 * for login, and any value other than 0 takes the login branch. Each branch reads a static int
 * into a local and reports the clicked view to SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package app.framework.common.ui.home.tag;

import android.view.View;

import app.framework.common.ui.login.email.LoginEmailFragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FilterLoginClickListener implements View.OnClickListener {
    public static final FilterLoginClickListener filterClickListener = new FilterLoginClickListener(0);
    public static final FilterLoginClickListener loginClickListener = new FilterLoginClickListener(1);
    public final int type;

    public FilterLoginClickListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            int defaultIndex = FilterLayout.DEFAULT_INDEX;
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            int defaultFlag = LoginEmailFragment.defaultFlag;
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
