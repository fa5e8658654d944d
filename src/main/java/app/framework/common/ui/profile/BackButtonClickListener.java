/*
 * Handles a back-button click on the profile screen by passing it to the host activity's back
 * handling, then reports the click to Sensors Data auto-tracking.
 */
package app.framework.common.ui.profile;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class BackButtonClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public BackButtonClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        ComponentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so the back press is skipped, but the click is
        // still tracked.
        if (activity != null) {
            activity.onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
