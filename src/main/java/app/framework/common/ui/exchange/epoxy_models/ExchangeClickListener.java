/*
 * Routes a click to the callback of one of four list item kinds, chosen by the type code given at
 * construction. Each branch casts item and argument to that kind's types and invokes the item's
 * callback if it is present. It then reports the click to the Sensors Data auto-track helper.
 */
package app.framework.common.ui.exchange.epoxy_models;

import android.view.View;

import app.framework.common.ui.home.more.BookMoreListItem;
import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItem;
import app.framework.common.ui.search.result.SearchResultItem;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlinx.coroutines.d0_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import app.model.UserVIPRecharge;

/**
 * Shared click handler for several list items; {@code type} selects which item kind
 * {@code item} and {@code argument} belong to.
 */
public final class ExchangeClickListener implements View.OnClickListener {
    /**
     * 0 selects ExchangeRulesItem, 1 BookMoreListItem, 2 BookRankingNewItem, and every other value
     * SearchResultItem. item and argument must have the matching types, or the casts throw
     * ClassCastException.
     */
    public final int type;
    public final Object item;
    public final Object argument;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ExchangeRulesItem rulesItem = (ExchangeRulesItem) this.item;
                UserVIPRecharge charge = (UserVIPRecharge) this.argument;
                Function1 listener = rulesItem.listener;
                // Unlike the other branches, a missing callback here ends the branch with an
                // exception, so the click is never tracked.
                if (listener == null) {
                    // listener is a lateinit property that was never assigned
                    d0_2.y("listener");
                    throw null;
                }
                listener.invoke(charge);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                BookMoreListItem moreItem = (BookMoreListItem) this.item;
                String name = (String) this.argument;
                Function1 listener = moreItem.itemClickListener;
                // A null callback is skipped silently, but the click is still tracked.
                if (listener != null) {
                    listener.invoke(name);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                BookRankingNewItem rankingItem = (BookRankingNewItem) this.item;
                String name = (String) this.argument;
                Function1 listener = rankingItem.mFlItemClick;
                if (listener != null) {
                    listener.invoke(name);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The search result callback takes two strings: the argument and the book's id
            // converted with String.valueOf, so an id of 42 becomes "42".
            default: {
                SearchResultItem resultItem = (SearchResultItem) this.item;
                String name = (String) this.argument;
                Function2 listener = resultItem.itemClickListener;
                if (listener != null) {
                    listener.invoke(name, String.valueOf(resultItem.getBook().id));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }

    public ExchangeClickListener(Object item, Object argument, int type) {
        this.type = type;
        this.item = item;
        this.argument = argument;
    }
}
