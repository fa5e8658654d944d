/*
 * Connects a SwipeRefreshLayout pull gesture to the mission screen: each pull asks the fragment's
 * view model to refresh.
 */
package app.framework.common.ui.rewards.mission;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.d0_2;

public final class MissionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MissionFragment fragment;

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        MissionFragment missionFragment = this.fragment;
        int defaultCode = MissionFragment.defaultCode;
        d0_2.k(missionFragment, "this$0");
        // The view model is fetched from the fragment on every pull rather than stored here.
        missionFragment.getViewModel().refresh();
    }

    public MissionRefreshListener(MissionFragment missionFragment) {
        this.fragment = missionFragment;
    }
}
