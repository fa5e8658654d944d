/*
 * Click listener tied to one BookGenreListItem and a name. On click it passes the name and the
 * book's section id, as a string, to the item's flItemClick callback if one is set, then reports
 * the click to the Sensors Data auto-track helper.
 */
package app.framework.common.ui.genre.more;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class GenreItemClickListener implements View.OnClickListener {
    public final BookGenreListItem item;
    public final String name;

    @Override
    public final void onClick(View view) {
        BookGenreListItem item = this.item;
        String name = this.name;
        Intrinsics.checkNotNullParameter(item, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        // The callback is read at click time, so a callback set or cleared after this listener was
        // created still takes effect.
        Function2 flItemClick = item.getFlItemClick();
        if (flItemClick != null) {
            flItemClick.invoke(name, String.valueOf(item.getBook().getSectionId()));
        }
        // Tracking runs whether or not a callback was invoked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public GenreItemClickListener(BookGenreListItem item, String name) {
        this.item = item;
        this.name = name;
    }
}
