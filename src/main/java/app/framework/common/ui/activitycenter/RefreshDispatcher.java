/*
 * Restarts loading for five screens on pull-to-refresh. The swipe layout calls onRefresh, and kind
 * picks which fragment type target is cast to and which reload it gets. Kinds 0 to 3 are activity
 * center, exchange, channel recommend and sub-recommend. Every other value is treated as an
 * external web page.
 */
package app.framework.common.ui.activitycenter;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.BaseFragment;
import app.framework.common.ui.exchange.ExchangeFragment;
import app.framework.common.ui.home.channel.ChannelRecommendFragment;
import app.framework.common.ui.home.recommend.SubRecommendFragment;
import app.framework.common.ui.web.ExternalWebFragment;

import app.ui.binding.ListRefreshBinding;
import app.ui.binding.WebPageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshDispatcher implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Chooses the refresh behavior. It has to match target's actual class, or the cast in
     * onRefresh throws ClassCastException.
     */
    public final int kind;
    public final BaseFragment target;

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        switch (this.kind) {
            case 0: {
                ActivityCenterFragment activityCenterFragment = (ActivityCenterFragment) this.target;
                Intrinsics.checkNotNullParameter(activityCenterFragment, "this$0");
                // Submits an empty string rather than the getNextPage value that EventDispatcher's
                // load-more passes.
                activityCenterFragment.getViewModel().submitQuery("");
                return;
            }
            case 1: {
                ExchangeFragment exchangeFragment = (ExchangeFragment) this.target;
                Intrinsics.checkNotNullParameter(exchangeFragment, "this$0");
                exchangeFragment.getExchangeViewModel().reload();
                return;
            }
            case 2: {
                ChannelRecommendFragment channelRecommendFragment = (ChannelRecommendFragment) this.target;
                Intrinsics.checkNotNullParameter(channelRecommendFragment, "this$0");
                androidx.viewbinding.ViewBinding viewBinding = channelRecommendFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                ((ListRefreshBinding) viewBinding).refreshLayout.setRefreshing(true);
                channelRecommendFragment.getLoadmoreListener().setHasMoreData(true);
                channelRecommendFragment.getChannelController().refreshData();
                channelRecommendFragment.getViewModel().getRecommend();
                return;
            }
            case 3: {
                SubRecommendFragment subRecommendFragment = (SubRecommendFragment) this.target;
                Intrinsics.checkNotNullParameter(subRecommendFragment, "this$0");
                subRecommendFragment.getViewModel().requestSubRecommend();
                return;
            }
            default: {
                ExternalWebFragment externalWebFragment = (ExternalWebFragment) this.target;
                Intrinsics.checkNotNullParameter(externalWebFragment, "this$0");
                // Resets the progress bar to 0 and makes it visible before the reload. The swipe
                // spinner is then stopped at once, so page loading shows on the bar rather than
                // the spinner.
                androidx.viewbinding.ViewBinding progressBinding = externalWebFragment.getBinding();
                Intrinsics.checkNotNull(progressBinding);
                ((WebPageBinding) progressBinding).webProgress.setProgress(0);
                androidx.viewbinding.ViewBinding visibilityBinding = externalWebFragment.getBinding();
                Intrinsics.checkNotNull(visibilityBinding);
                ((WebPageBinding) visibilityBinding).webProgress.setVisibility(View.VISIBLE);
                androidx.viewbinding.ViewBinding webViewBinding = externalWebFragment.getBinding();
                Intrinsics.checkNotNull(webViewBinding);
                ((WebPageBinding) webViewBinding).webView.reload();
                androidx.viewbinding.ViewBinding refreshBinding = externalWebFragment.getBinding();
                Intrinsics.checkNotNull(refreshBinding);
                ((WebPageBinding) refreshBinding).webRefreshLayout.setRefreshing(false);
                return;
            }
        }
    }

    /**
     * Parameter order is target then kind, matching EventDispatcher.
     */
    public RefreshDispatcher(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.target = baseFragment;
    }
}
