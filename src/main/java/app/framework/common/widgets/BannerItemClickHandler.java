/*
 * Forwards a tap on a banner page to the adapter's click listener as an index into the adapter's
 * item list, then reports the click to the Sensors Data auto-track helper whether or not a
 * listener is set.
 */
package app.framework.common.widgets;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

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
            // The adapter position counts through the looping list, so taking it modulo the item
            // count gives the real item index; for example, position 7 with 3 items gives 1.
            int position = holder.getAdapterPosition() % adapter.items.size();
            adapter.onItemClickListener.onItemClick(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
