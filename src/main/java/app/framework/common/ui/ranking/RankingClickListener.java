/*
 * Click handler for the ranking screen. It holds the fragment and, when tapped, acts on it
 * according to the action number fixed at construction.
 */
package app.framework.common.ui.ranking;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class RankingClickListener implements View.OnClickListener {
    // 0 reloads the ranking, anything else closes the screen
    public final int action;
    public final RankingFragment fragment;

    public RankingClickListener(RankingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both branches report the click to the analytics auto-track helper after acting, so the
        // tap is logged whether the list reloads or the activity finishes.
        switch (action) {
            case 0: {
                RankingFragment fragment = this.fragment;
                // The reload sends whatever request parameters the fragment returns at the moment
                // of the tap.
                fragment.getViewModel().requestData(fragment.getRequestParam());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                ActivityCompat.finishAfterTransition(fragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
