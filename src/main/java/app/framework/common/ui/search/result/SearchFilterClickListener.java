/*
 * Stateless click listener whose only effect is reporting the click to the Sensors Data
 * auto-tracking helper. It can be shared through the single instance.
 */
package app.framework.common.ui.search.result;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SearchFilterClickListener implements View.OnClickListener {
    public static final SearchFilterClickListener instance = new SearchFilterClickListener();

    @Override
    public final void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
