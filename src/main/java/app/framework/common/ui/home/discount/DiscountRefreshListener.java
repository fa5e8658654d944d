package app.framework.common.ui.home.discount;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.BaseFragment;
import app.framework.common.ui.message.NotificationFragment;
import app.framework.common.ui.ranking.RankingFragment;
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment;
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogViewModel;

import java.util.Collection;

import kotlinx.coroutines.d0_2;

import androidx.viewbinding.ViewBinding;
import app.ui.binding.MessageListBinding;
import app.ui.binding.RankingFragmentBinding;

/**
 * 下滑刷新
 */
public final class DiscountRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kind fixes the fragment type target must have: 0 DiscountFragment, 1 NotificationFragment, 2
     * RankingFragment, any other BatchSubscribeLogFragment. A mismatch throws ClassCastException
     * on refresh.
     */
    public final int kind;
    public final BaseFragment target;

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 0: {
                DiscountFragment tmp0 = (DiscountFragment) this.target;
                tmp0.getAdapter().setHasMoreData(true);
                tmp0.getLoadMoreListener().resetLoadMoreState();
                DiscountViewModel model = tmp0.getViewModel();
                // The paging state and page 0 are set before load() so the reload starts from the
                // first page.
                model.page = 0;
                model.load();
                return;
            }
            case 1: {
                NotificationFragment fragment = (NotificationFragment) this.target;
                // 正在載入時只收起刷新指示
                if (fragment.isLoading) {
                    ViewBinding binding = fragment.binding;
                    d0_2.h(binding);
                    ((MessageListBinding) binding).refreshLayout.setRefreshing(false);
                } else {
                    fragment.getViewModel().refresh();
                }
                return;
            }
            case 2: {
                RankingFragment fragment = (RankingFragment) this.target;
                ViewBinding binding = fragment.binding;
                d0_2.h(binding);
                ((RankingFragmentBinding) binding).refreshLayout.setRefreshing(true);
                Collection data = fragment.getAdapter().getData();
                // With no data, the current ranking type is loaded in full; otherwise only page 1
                // is reloaded.
                if (data == null || data.isEmpty()) {
                    fragment.getViewModel().load(fragment.getRankingType());
                } else {
                    fragment.loadPage(1);
                }
                return;
            }
            default: {
                BatchSubscribeLogFragment fragment = (BatchSubscribeLogFragment) this.target;
                BatchSubscribeLogViewModel model = fragment.getViewModel();
                // Cleared before loadLogs(0) so work from an earlier load is dropped before the
                // list restarts from 0.
                model.getDisposables().clear();
                model.loadLogs(0);
                return;
            }
        }
    }

    public DiscountRefreshListener(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
