/*
 * One click listener serves two screens. Kind 0 sends a back press to the RewardsFragment's
 * activity, and any other kind dismisses a VipRewardsDialogFragment. Both paths then report the
 * click to the click-tracking helper.
 */
package app.framework.common.ui.rewards;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment passed to the constructor must match the kind. Otherwise the cast throws
        // ClassCastException on the first click.
        switch (this.kind) {
            case 0:
                ((RewardsFragment) this.fragment).requireActivity().onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
            default:
                ((VipRewardsDialogFragment) this.fragment).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                break;
        }
    }
}
