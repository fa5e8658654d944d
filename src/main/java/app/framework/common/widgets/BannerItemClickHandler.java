package app.framework.common.widgets;

import android.view.View;

import app.framework.common.ui.bookdetail.epoxy_models.ListenerDispatcher;
import app.framework.common.ui.home.epoxy_models.HomeBannerItem;

import callbacks.BannerItemClickCallback;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.model.StoreRecommendBanner;

public final class BannerItemClickHandler implements View.OnClickListener {
    public final RecommendBannerView.BannerAdapter adapter;
    public final RecommendBannerView.BannerViewHolder holder;

    public BannerItemClickHandler(RecommendBannerView.BannerAdapter adapter, RecommendBannerView.BannerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            // The position wraps into the adapter's list. A bound, clickable view implies that
            // list is non-empty.
            int position = holder.getAdapterPosition() % adapter.items.size();
            RecommendBannerView.BannerItem item = adapter.items.get(position);
            ListenerDispatcher listenerDispatcher = (ListenerDispatcher) adapter.onItemClickListener;
            Object item1 = item.getItem();
            // The listener must be a ListenerDispatcher targeting a HomeBannerItem, or these casts
            // fail.
            HomeBannerItem homeBannerItem = (HomeBannerItem) listenerDispatcher.target;
            int i = HomeBannerItem.DEFAULT_BANNER_STATE;
            if (item1 instanceof StoreRecommendBanner) {
                // The index is reduced again against getBanners, whose size may differ, and is 0
                // when that list is empty.
                int p = (homeBannerItem.getBanners().isEmpty() ? 0 : position % homeBannerItem.getBanners().size());
                BannerItemClickCallback callback = homeBannerItem.listener;
                if (callback != null) {
                    callback.invoke(Integer.valueOf(p), item1);
                }
            }
        }
        // Click tracking runs whether or not a listener handled the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
