/*
 * Serves the store recommend list of a given type for one section as a cache-then-network Flowable
 * source. It reads a cached JSON list and timestamp keyed by prefix, section and user id, emits
 * the cached list first unless refresh is set, and completes if it is still fresh. Otherwise it
 * requests the list for the section and type through SingleErrorResolver and hands the outcome to
 * NewTypeRecommendOnSuccess or NewTypeRecommendOnError, both given the same emitter.
 */
package com.elritix.data;

import com.squareup.moshi.Types;
import com.elritix.common.transform.SingleErrorResolver;
import com.elritix.data.network.model.StoreRecommendModel;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;


import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;

import provider.ApiProvider;

public final class NewTypeRecommendSource implements FlowableOnSubscribe<List<StoreRecommendModel>> {

    public final Integer section;

    public final StoreDataRepository repository;

    public final boolean refresh;

    public final int type;

    @Override
    public final void subscribe(FlowableEmitter<List<StoreRecommendModel>> emitter) throws IOException {
        Integer section = this.section;
        StoreDataRepository repository = this.repository;
        boolean refresh = this.refresh;
        int type = this.type;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        int sectionId;
        if (section != null) {
            // A null section falls back to the section currently stored in the repository's cache.
            sectionId = section;
        } else {
            sectionId = repository.dataSource.cache.getSection();
        }
        CoreStore dataSource = repository.dataSource;
        ApiProvider cache = dataSource.cache;
        String userId = String.valueOf(dataSource.getCurrentUserId());
        Objects.requireNonNull(cache);
        Intrinsics.checkNotNullParameter(userId, "userId");
        String prefix = cache.getPrefix();
        // With prefix p, section 3 and user 7 the key is p:store_recommend_new_type3_7; type is
        // not part of this key or the time key, and a blank value counts as no cache.
        String json = cache.getString(prefix + ":store_recommend_new_type" + sectionId + "_" + userId, "");
        Pair cached;
        if (kotlin.text.StringsKt.isBlank(json)) {
            // The null list alone makes the freshness test below fail, so an empty cache always
            // triggers a request.
            cached = new Pair<>(0L, null);
        } else {
            // Malformed JSON makes Moshi throw IOException, which subscribe declares.
            List models = (List) cache.client.getMoshi()
                    .adapter(Types.newParameterizedType(List.class, StoreRecommendModel.class)).fromJson(json);
            // For the same example the time key is p:store_recommend_new_type_time3_7.
            cached = new Pair<>(cache.getLong(prefix + ":store_recommend_new_type_time" + sectionId + "_" + userId, 0L), models);
        }
        long cachedTime = ((Number) cached.component1()).longValue();
        List list = (List) cached.component2();
        // A refresh skips emitting the cached list here; a normal load shows it before any network
        // result.
        if (list != null && !list.isEmpty() && !refresh) {
            emitter.onNext(list);
        }
        // refreshInterval applies on refresh and cacheExpiry otherwise; cachedTime 1000 with
        // interval 500 stays fresh until the clock passes 1500 ms.
        long interval = refresh ? repository.refreshInterval : repository.cacheExpiry;
        if (util.TimeChecksKt.isValidTimestamp(cachedTime) && cachedTime + interval >= System.currentTimeMillis()
                && list != null && !list.isEmpty()) {
            emitter.onComplete();
        } else {
            // Uses sectionId computed above together with type.
            Single request = repository.dataSource.remoteProvider.api.getStoreRecommendList(sectionId, type);
            Single resolved = request.compose(SingleErrorResolver.instance);
            NewTypeRecommendOnSuccess saveAction = new NewTypeRecommendOnSuccess(repository,
                    sectionId, emitter);
            io.reactivex.functions.Consumer<List<StoreRecommendModel>> saveConsumer = saveAction::invoke;
            io.reactivex.internal.operators.single.SingleDoOnSuccess withSave = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(resolved, saveConsumer);
            // Unlike the exclusive source, the error callback receives only the cached list and
            // the emitter, not the refresh flag.
            NewTypeRecommendOnError fallbackAction = new NewTypeRecommendOnError(list,
                    emitter);
            io.reactivex.functions.Consumer<Throwable> fallbackConsumer = fallbackAction::invoke;
            io.reactivex.internal.operators.single.SingleDoOnError withFallback = new io.reactivex.internal.operators.single.SingleDoOnError<>(withSave, fallbackConsumer);
            io.reactivex.internal.operators.completable.CompletableFromSingle completable = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(withFallback);
            // Errors that remain after the callbacks are swallowed by onErrorComplete, and the
            // Disposable is not kept, so disposing the Flowable does not cancel this request.
            completable.onErrorComplete().subscribe();
        }
    }

    public NewTypeRecommendSource(Integer section, StoreDataRepository repository, boolean refresh, int type) {
        this.section = section;
        this.repository = repository;
        this.refresh = refresh;
        this.type = type;
    }
}
