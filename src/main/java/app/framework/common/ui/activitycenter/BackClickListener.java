/*
 * Closes the activity center screen from its back control: each click asks the fragment's host
 * activity to handle a back press, then reports the click to Sensors Data tracking.
 */
package app.framework.common.ui.activitycenter;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final ActivityCenterFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityCenterFragment activityCenterFragment = this.fragment;
        Intrinsics.checkNotNullParameter(activityCenterFragment, "this$0");
        ComponentActivity activity = activityCenterFragment.getActivity();
        // When the fragment is detached, getActivity returns null and the back press is skipped,
        // but the click is still tracked.
        if (activity != null) {
            activity.onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public BackClickListener(ActivityCenterFragment activityCenterFragment) {
        this.fragment = activityCenterFragment;
    }
}
