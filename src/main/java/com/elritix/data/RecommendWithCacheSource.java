package com.elritix.data;

import com.squareup.moshi.Moshi;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.common.transform.SingleErrorResolver;
import com.elritix.data.cache.CacheClient;
import com.elritix.data.network.model.RecommendModel;
import com.elritix.data.network.model.RecommendModelJsonAdapter;
import kotlinx.coroutines.d0_2;
import kotlin.Pair;
import reactive.EmitterSource;
import reactive.ItemEmitter;
import reactive.SingleTask;
import store.LocalStore;
import timeutil.TimeChecks;

import java.io.IOException;
import java.util.Collection;
import java.util.Objects;

/**
 * Emits a cached recommendation page for appPage. It then either completes while that cache is
 * fresh or goes on to a remote request with the same emitter.
 */
public final class RecommendWithCacheSource implements EmitterSource {
    public final String appPage;
    public final Integer extraParam;
    public final RecommendDataRepository repository;
    public final Integer userIdOverride;

    public RecommendWithCacheSource(Integer userIdOverride, RecommendDataRepository repository, String appPage, Integer extraParam) {
        this.userIdOverride = userIdOverride;
        this.repository = repository;
        this.appPage = appPage;
        this.extraParam = extraParam;
    }

    @Override
    public final void subscribe(ItemEmitter emitter) throws IOException {
        Integer userIdOverride = this.userIdOverride;
        RecommendDataRepository repository = this.repository;
        String appPage = this.appPage;
        Integer extraParam = this.extraParam;
        d0_2.k(repository, "this$0");
        d0_2.k(appPage, "$appPage");
        int resolvedId;
        // A non-null override wins over the current section id. The chosen id is used both in the
        // cache key and in the remote request, so both refer to the same section.
        if (userIdOverride != null) {
            resolvedId = userIdOverride;
        } else {
            resolvedId = repository.sources.localStore.currentSectionId();
        }
        LocalStore localStore = repository.sources.localStore;
        Integer boxedId = resolvedId;
        String userId = String.valueOf(repository.sources.currentUserId());
        Objects.requireNonNull(localStore);
        d0_2.k(userId, "userId");
        String prefix = localStore.keyPrefix();
        int keyId;
        if (boxedId != null) {
            keyId = boxedId;
        } else {
            keyId = localStore.currentSectionId();
        }
        // Cache entries are kept per page, id and user. For example, prefix "p", appPage "home",
        // id 3 and user 42 give the key "p:home:recommend:3_42", with its save time under
        // "p:home:recommend_time:3_42".
        String cachedJson = localStore.getString(prefix + ":" + appPage + ":recommend:" + keyId + "_" + userId, "");
        Pair pair;
        if (kotlin.text.l_2.H(cachedJson)) {
            // On this branch the stored time is never read: the time is 0 and the model is built
            // from defaults.
            Long savedTime = 0L;
            RecommendModel emptyModel = new RecommendModel(null, null, 0, 0L, 0, 31, null);
            pair = new Pair<>(savedTime, emptyModel);
        } else {
            long savedTime = localStore.getLong(prefix + ":" + appPage + ":recommend_time:" + keyId + "_" + userId, 0L);
            Moshi moshi = ((CacheClient) localStore.client).moshi();
            RecommendModel parsedModel = (RecommendModel) new RecommendModelJsonAdapter(moshi).fromJson(cachedJson);
            // JSON that parses to null is replaced by the same default model, while the save time
            // read above is kept.
            RecommendModel cachedModel = parsedModel == null ? new RecommendModel(null, null, 0, 0L, 0, 31, null) : parsedModel;
            Long boxedTime = savedTime;
            pair = new Pair<>(boxedTime, cachedModel);
        }
        long cacheTime = ((Number) pair.component1()).longValue();
        RecommendModel cachedModel = (RecommendModel) pair.component2();
        // Emit the cached page first, then finish early while it is still fresh.
        Collection cachedItems = cachedModel.items;
        if (cachedItems != null && !cachedItems.isEmpty()) {
            emitter.onNext(cachedModel);
        }
        long cacheDurationMillis = repository.cacheDurationMillis;
        // As an example, a page saved at 1,000,000 ms with a duration of 600,000 ms counts as
        // fresh up to and including 1,600,000 ms. A fresh cache with no items still goes to the
        // network.
        if (TimeChecks.isValid(cacheTime) && cacheTime + cacheDurationMillis >= System.currentTimeMillis()) {
            Collection freshItems = cachedModel.items;
            if (freshItems != null && !freshItems.isEmpty()) {
                emitter.onComplete();
                return;
            }
        }
        SingleTask remoteTask = repository.sources.remote.api.getRecommends(appPage, resolvedId, extraParam);
        ExceptionTransform exceptionTransform = ExceptionTransform.instance;
        SingleTask resolvedTask = remoteTask.compose(SingleErrorResolver.instance);
        // The remote result is tied to resolvedId and appPage, the same values as the cache key.
        // Only the fallback below is given cachedModel.
        RecommendDataRepository$getRecommendWithCache$1$1 remoteResult = new RecommendDataRepository$getRecommendWithCache$1$1(repository,
                resolvedId, appPage, emitter);
        CallbackDispatcher remoteCallback = new CallbackDispatcher(remoteResult, 6);
        io.reactivex.internal.operators.single.d_2 withCallback = new io.reactivex.internal.operators.single.d_2<>(resolvedTask, remoteCallback);
        RecommendDataRepository$getRecommendWithCache$1$2 cacheFallback = new RecommendDataRepository$getRecommendWithCache$1$2(cachedModel,
                emitter);
        FallbackDispatcher fallback = new FallbackDispatcher(cacheFallback, 2);
        io.reactivex.internal.operators.single.c_2 withFallback = new io.reactivex.internal.operators.single.c_2<>(withCallback, fallback);
        io.reactivex.internal.operators.completable.e_2 completable = new io.reactivex.internal.operators.completable.e_2<>(withFallback);
        new io.reactivex.internal.operators.completable.f_2(completable).j();
    }
}
