/*
 * Builds a Flowable source that serves recommendations first from a local cache and then, unless
 * the cached copy is fresh and non-empty, from the network. subscribe resolves the id, reads the
 * cached JSON and its save time under keys built from the page, id and user, and emits the cached
 * model if it has items. It then either completes at once or starts a remote request. The remote
 * success and error paths go to RecommendWithCacheOnSuccess and RecommendWithCacheOnError, both of
 * which receive the same emitter.
 */
package com.elritix.data;

import com.squareup.moshi.Moshi;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.common.transform.SingleErrorResolver;
import com.elritix.data.network.model.RecommendModel;
import com.elritix.data.network.model.RecommendModelJsonAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import provider.ApiProvider;

import java.io.IOException;
import java.util.Collection;
import java.util.Objects;

public final class RecommendWithCacheSource implements FlowableOnSubscribe<RecommendModel> {
    public final String appPage;
    public final Integer extraParam;
    public final RecommendDataRepository repository;
    /**
     * When this is null, subscribe falls back to the section stored in the cache.
     */
    public final Integer userIdOverride;

    public RecommendWithCacheSource(Integer userIdOverride, RecommendDataRepository repository, String appPage, Integer extraParam) {
        this.userIdOverride = userIdOverride;
        this.repository = repository;
        this.appPage = appPage;
        this.extraParam = extraParam;
    }

    @Override
    public final void subscribe(FlowableEmitter<RecommendModel> emitter) throws IOException {
        Integer userIdOverride = this.userIdOverride;
        RecommendDataRepository repository = this.repository;
        String appPage = this.appPage;
        Integer extraParam = this.extraParam;
        // These throw NullPointerException before any cache read if the repository or the page is
        // null; the two Integer fields are allowed to be null.
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(appPage, "$appPage");
        int resolvedId;
        if (userIdOverride != null) {
            resolvedId = userIdOverride;
        } else {
            resolvedId = repository.sources.cache.getSection();
        }
        ApiProvider localStore = repository.sources.cache;
        // Boxed from an int, so it is never null, and keyId below always equals resolvedId.
        Integer boxedId = resolvedId;
        String userId = String.valueOf(repository.sources.getCurrentUserId());
        Objects.requireNonNull(localStore);
        Intrinsics.checkNotNullParameter(userId, "userId");
        String prefix = localStore.keyPrefix();
        int keyId;
        if (boxedId != null) {
            keyId = boxedId;
        } else {
            keyId = localStore.getSection();
        }
        // With prefix "p", page "home", id 2 and user 7, the key is "p:home:recommend:2_7". A
        // missing entry comes back as the empty string, which the blank check treats as no cache.
        String cachedJson = localStore.getString(prefix + ":" + appPage + ":recommend:" + keyId + "_" + userId, "");
        Pair pair;
        if (kotlin.text.StringsKt.isBlank(cachedJson)) {
            Long savedTime = 0L;
            RecommendModel emptyModel = new RecommendModel();
            pair = new Pair<>(savedTime, emptyModel);
        } else {
            // The save time uses the same key shape with recommend_time, e.g.
            // "p:home:recommend_time:2_7", and defaults to 0 when absent.
            long savedTime = localStore.getLong(prefix + ":" + appPage + ":recommend_time:" + keyId + "_" + userId, 0L);
            Moshi moshi = localStore.client.moshi();
            // Malformed JSON makes fromJson throw IOException, which propagates out of subscribe.
            // A JSON null yields null, which the next line replaces with an empty model.
            RecommendModel parsedModel = new RecommendModelJsonAdapter(moshi).fromJson(cachedJson);
            RecommendModel cachedModel = parsedModel == null ? new RecommendModel() : parsedModel;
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
        // Fresh means the save time plus the repository's duration has not yet passed. For
        // example, saved at 1000 with a 60000 ms duration and read at 50000 gives 61000 ≥ 50000,
        // so the network is skipped.
        if (util.TimeChecksKt.isValidTimestamp(cacheTime) && cacheTime + cacheDurationMillis >= System.currentTimeMillis()) {
            Collection freshItems = cachedModel.items;
            // An empty but fresh cache still goes to the network, since finishing here would leave
            // the subscriber with nothing emitted.
            if (freshItems != null && !freshItems.isEmpty()) {
                emitter.onComplete();
                return;
            }
        }
        Single remoteTask = repository.sources.remoteProvider.api.getRecommend(appPage, resolvedId, extraParam);
        // The remote call uses resolvedId and extraParam, which may be null. The page is the same
        // one used in the cache key.
        Single resolvedTask = remoteTask.compose(SingleErrorResolver.instance);
        RecommendWithCacheOnSuccess remoteResult = new RecommendWithCacheOnSuccess(repository,
                resolvedId, appPage, emitter);
        io.reactivex.functions.Consumer<RecommendModel> remoteCallback = remoteResult::invoke;
        io.reactivex.internal.operators.single.SingleDoOnSuccess withCallback = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(resolvedTask, remoteCallback);
        // The error handler receives the cached model, which may be an empty one, together with
        // the emitter.
        RecommendWithCacheOnError cacheFallback = new RecommendWithCacheOnError(cachedModel,
                emitter);
        io.reactivex.functions.Consumer<Throwable> fallback = cacheFallback::invoke;
        io.reactivex.internal.operators.single.SingleDoOnError withFallback = new io.reactivex.internal.operators.single.SingleDoOnError<>(withCallback, fallback);
        io.reactivex.internal.operators.completable.CompletableFromSingle completable = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(withFallback);
        // onErrorComplete turns an error into completion, so the bare subscribe() has no error
        // left unhandled. The returned Disposable is dropped, and this method never completes the
        // emitter on this path itself.
        completable.onErrorComplete().subscribe();
    }
}
