/*
 * Click handler shared by two SettingsFragment buttons and chosen by mode. Mode 0 asks the in-app
 * update manager to complete a pending update, and any other value opens the account settings
 * screen. Both paths then report the click to Sensors Data autotracking.
 */
package app.framework.common.ui.settings;

import android.content.Context;
import android.view.View;

import app.framework.common.ui.settings.account.AccountSettingActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        // Mode is fixed at construction, and every nonzero value takes the default branch.
        switch (mode) {
            case 0:
                {
                    SettingsFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Relies on the fragment's in-app update lifecycle holder to expose its
                    // AppUpdateManager.
                    fragment.getInAppUpdateLifecycle().getAppUpdateManager().completeUpdate();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            default:
                {
                    SettingsFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    AccountSettingActivity.Launcher launcher = AccountSettingActivity.Launcher;
                    // requireContext throws if the fragment is detached, so the click has to
                    // arrive while it is attached.
                    Context requireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    launcher.start(requireContext);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
        }
    }

    public SettingsClickListener(SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
