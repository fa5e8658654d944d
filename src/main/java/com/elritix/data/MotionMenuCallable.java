package com.elritix.data;

import com.squareup.moshi.Types;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.common.transform.SingleErrorResolver;
import com.elritix.data.cache.CacheClient;
import com.elritix.data.network.model.MotionMenuModel;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Pair;
import mapper.ModelMapper;
import provider.ApiProvider;
import util.TimeUtils;
import io.reactivex.Single;

/**
 * The constructor always sets forceRefresh and useLongExpiry to true, so expectTime is always zero
 * here.
 */
public final class MotionMenuCallable implements Callable {

    public final UserDataRepository repository;
    public final boolean forceRefresh;
    public final boolean useLongExpiry;

    public MotionMenuCallable(UserDataRepository repository) {
        this.repository = repository;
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
        boolean blank = kotlin.text.l_2.H(json);
        long noExpiry = 0L;
        Pair pair;
        // In this case the pair holds time 0 and no list; cached stays null, so the remote branch
        // is always taken.
        if (blank) {
            pair = new Pair<>(0L, null);
        } else {
            List list = (List) ((CacheClient) apiProvider.cache).getMoshi()
                    .b(Types.newParameterizedType(List.class, MotionMenuModel.class))
                    .b(json);
            pair = new Pair<>(apiProvider.getLong("motion_menu_time", 0L), list);
        }
        long savedTime = ((Number) pair.component1()).longValue();
        List cached = (List) pair.component2();
        // The long or short window applies only when forceRefresh is false. With forceRefresh true
        // the window is 0, so the cache is served only if savedTime is not behind the clock.
        // Example: savedTime 1000, now 1500, gives 1000 >= 1500, false, so it reloads.
        long expectTime = !forceRefresh ? (useLongExpiry ? repo.longCacheMillis : repo.shortCacheMillis) : noExpiry;
        Single result;
        // Serve the cached menu while it is still fresh, otherwise reload it from the server.
        if (TimeUtils.isValidTime(savedTime) && savedTime + expectTime >= System.currentTimeMillis() && cached != null) {
            ArrayList menus = new ArrayList<>(kotlin.collections.o_2.I(cached, 10));
            Iterator iterator = cached.iterator();
            while (iterator.hasNext()) {
                menus.add(ModelMapper.toMotionMenu((MotionMenuModel) iterator.next()));
            }
            result = Single.l(menus);
        } else {
            Single remote = repo.provider.remoteProvider.bookApi.getMotionMenu();
            ExceptionTransform transform = ExceptionTransform.INSTANCE;
            Single transformed = remote.c(SingleErrorResolver.instance);
            UserDataRepository$getUserCenterMotionMenu$1$1 saveMenu = new UserDataRepository$getUserCenterMotionMenu$1$1(repo);
            // The response is saved before it is mapped, so the cache keeps the raw models.
            Single saved = transformed.g(new FunctionWrapper(saveMenu, 9));
            UserDataRepository$getUserCenterMotionMenu$1$2 mapMenu = UserDataRepository$getUserCenterMotionMenu$1$2.INSTANCE;
            Single mapped = saved.m(new FunctionWrapper(mapMenu, 23));
            // The fallback receives the stale cached list, which may be null, and the forceRefresh
            // flag.
            UserDataRepository$getUserCenterMotionMenu$1$3 fallback = new UserDataRepository$getUserCenterMotionMenu$1$3(cached,
                    forceRefresh);
            result = mapped.o(new MappingFunction2(fallback, 19));
        }
        return result;
    }
}
