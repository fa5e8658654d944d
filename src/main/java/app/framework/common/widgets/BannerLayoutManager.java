/*
 * A horizontal linear layout for the banner's list that allows horizontal scrolling only while the
 * banner's adapter holds more than one item, so a single banner cannot be swiped.
 */
package app.framework.common.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class BannerLayoutManager extends LinearLayoutManager {

    private final RecommendBannerView banner;

    public BannerLayoutManager(RecommendBannerView banner, Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
        this.banner = banner;
    }

    @Override
    public final boolean canScrollHorizontally() {
        return banner.adapter.items.size() > 1;
    }
}
