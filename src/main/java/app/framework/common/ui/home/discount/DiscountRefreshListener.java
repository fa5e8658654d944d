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
            case 2: {
                RankingFragment fragment = (RankingFragment) this.target;
                fragment.getBinding().rankingFragmentRefresh.setRefreshing(true);
                // With no tabs yet, the tab list is requested again; otherwise only page 1 is
                // reloaded.
                fragment.refresh();
                return;
            }
            default:
                // Only RankingFragment (kind 2) uses this listener now; the discount, message and
                // batch-log screens set their own refresh listeners.
                throw new IllegalStateException("Unsupported refresh kind " + this.kind);
        }
    }

    public DiscountRefreshListener(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
