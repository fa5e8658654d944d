/*
 * Passes each change in the environment radio group to SettingsFragment.switchEnvironment, then
 * reports the change with the checked id to Sensors Data autotracking.
 */
package app.framework.common.ui.settings;

import android.widget.RadioGroup;

import com.google.android.play.core.assetpacks.x0_2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup group, int i) {
        SettingsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only the group reaches the handler; the checked id i is not passed on.
        fragment.switchEnvironment(group);
        // Tracking runs after the switch, so an exception thrown by the switch skips it.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, i);
    }

    public SettingsRadioListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
