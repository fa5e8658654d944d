/*
 * Swipe-to-refresh listener shared by two fragments; type selects which one owns it. Both paths
 * set hasMoreData to true on the fragment's load-more listener before reloading, so paging can
 * resume once the list starts over. The tag path then refreshes its view model. The rewards path
 * also shows the spinner and reloads through both the controller and the view model.
 */
package app.framework.common.ui.home.tag;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.BaseFragment;
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;
import app.framework.common.ui.rewards.RewardsController;
import app.framework.common.ui.rewards.RewardsFragment;

import app.ui.binding.MissionListBinding;

import androidx.viewbinding.ViewBinding;

public final class TagRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    // 0: TagBookListFragment, anything else: RewardsFragment
    public final int type;
    public final BaseFragment owner;

    /**
     * owner must be a TagBookListFragment when type is 0 and a RewardsFragment otherwise, or the
     * cast in onRefresh throws a ClassCastException.
     */
    public TagRefreshListener(BaseFragment owner, int type) {

        this.type = type;
        this.owner = owner;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        int i = this.type;
        if (i == 0) {
            TagBookListFragment fragment = (TagBookListFragment) this.owner;
            LoadMoreRecyclerViewScrollListener loadMoreListener = fragment.getLoadMoreListener();
            loadMoreListener.setHasMoreData(true);
            fragment.getViewModel().refresh();
        } else {
            RewardsFragment fragment = (RewardsFragment) this.owner;
            // The binding must be a MissionListBinding; its missionRefresh spinner is switched on
            // before any data is requested.
            ViewBinding binding = fragment.getBinding();
            ((MissionListBinding) binding).missionRefresh.setRefreshing(true);
            fragment.getLoadMoreListener().setHasMoreData(true);
            RewardsController controller = fragment.getController();
            // The controller may not exist yet; in that case only the view model request runs.
            if (controller != null) {
                controller.refreshData();
            }
            fragment.getViewModel().requestCheckInData();
            // The cursor is cleared only after the check-in data has been requested again.
            fragment.setLastActivityId("");

        }
    }
}
