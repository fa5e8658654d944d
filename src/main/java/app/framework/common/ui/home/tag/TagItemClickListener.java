/*
 * Handles a click on a TagListItem by passing this listener's name and the item's book id as a
 * string to the item's flItemClick callback, then reporting the click to analytics.
 */
package app.framework.common.ui.home.tag;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function2;

public final class TagItemClickListener implements View.OnClickListener {
    public final TagListItem item;
    public final String name;

    public TagItemClickListener(TagListItem item, String name) {
        this.item = item;
        this.name = name;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function2 flItemClick = this.item.getFlItemClick();
        if (flItemClick != null) {
            // String.valueOf turns an id of 42 into "42". When no callback is set, only the
            // tracking call runs.
            flItemClick.invoke(this.name, String.valueOf(this.item.getBook().getId()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
