/*
 * Builds a Single of motion menus from a JSON copy stored in the API provider under "motion_menu",
 * with its save time under "motion_menu_time". A stored copy inside its expiry window is mapped
 * and emitted at once. Otherwise the menu is fetched, stored again with the current time and
 * mapped. On failure it is replaced by the stored copy if one exists.
 */
package com.elritix.data;

import com.squareup.moshi.Types;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.common.transform.SingleErrorResolver;
import com.elritix.data.network.model.MotionMenuModel;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Pair;
import mapper.ModelMapper;
import provider.ApiProvider;
import io.reactivex.Single;

public final class MotionMenuCallable implements Callable {

    public final UserDataRepository repository;
    public final boolean forceRefresh;
    public final boolean useLongExpiry;

    public MotionMenuCallable(UserDataRepository repository) {
        this.repository = repository;
        // Both flags are true here, so call uses an expiry window of 0, and the stored copy is
        // served only if its save time is not earlier than the current time.
        this.forceRefresh = true;
        this.useLongExpiry = true;
    }

    @Override
    public final Object call() throws IOException {
        UserDataRepository repo = repository;
        boolean forceRefresh = this.forceRefresh;
        boolean useLongExpiry = this.useLongExpiry;
        ApiProvider apiProvider = repo.provider.apiProvider;
        String json = apiProvider.getString("motion_menu", "");
        boolean blank = kotlin.text.StringsKt.isBlank(json);
        long noExpiry = 0L;
        Pair pair;
        // A blank string gives a save time of 0 and no list, which sends the call to the network
        // and leaves no fallback.
        if (blank) {
            pair = new Pair<>(0L, null);
        } else {
            // Any exception from parsing the stored JSON leaves call directly, and no Single is
            // built.
            List list = (List) apiProvider.cache.getMoshi()
                    .adapter(Types.newParameterizedType(List.class, MotionMenuModel.class))
                    .fromJson(json);
            pair = new Pair<>(apiProvider.getLong("motion_menu_time", 0L), list);
        }
        long savedTime = ((Number) pair.component1()).longValue();
        List cached = (List) pair.component2();
        // Example with forceRefresh false: savedTime 1,000,000, window 600,000 and current time
        // 1,500,000 give 1,600,000 ≥ 1,500,000, so the stored copy is used.
        long expectTime = !forceRefresh ? (useLongExpiry ? repo.longCacheMillis : repo.shortCacheMillis) : noExpiry;
        Single result;
        // Serve the cached menu while it is still fresh, otherwise reload it from the server.
        if (util.TimeChecksKt.isValidTimestamp(savedTime) && savedTime + expectTime >= System.currentTimeMillis() && cached != null) {
            ArrayList menus = new ArrayList<>(cached.size());
            Iterator iterator = cached.iterator();
            while (iterator.hasNext()) {
                menus.add(ModelMapper.toMotionMenu((MotionMenuModel) iterator.next()));
            }
            result = Single.just(menus);
        } else {
            Single remote = repo.provider.remoteProvider.bookApi.getMotionMenu();
            Single transformed = remote.compose(SingleErrorResolver.instance);
            Single saved = transformed.doOnSuccess(list -> { apiProvider.putString("motion_menu", apiProvider.cache.getMoshi().adapter(Types.newParameterizedType(List.class, MotionMenuModel.class)).toJson(list)); apiProvider.putLong("motion_menu_time", System.currentTimeMillis()); });
            Single mapped = saved.map(list -> { List out = new ArrayList(); for (Object m : (List) list) out.add(ModelMapper.toMotionMenu((MotionMenuModel) m)); return out; });
            // The fallback ignores the age of the stored copy; with no copy, the original error is
            // emitted.
            result = mapped.onErrorResumeNext(e -> { if (cached == null) return Single.error((Throwable) e); List out = new ArrayList(); for (Object m : cached) out.add(ModelMapper.toMotionMenu((MotionMenuModel) m)); return Single.just(out); });
        }
        return result;
    }
}
