/*
 * Forwards a swipe-to-refresh gesture to the owning HomeMoreFragment: each pull calls refresh on
 * the fragment's view model, which must already exist when the gesture fires.
 */
package app.framework.common.ui.home.more;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HomeMoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeMoreFragment fragment;

    public HomeMoreRefreshListener(HomeMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        fragment.getViewModel().refresh();
    }
}
