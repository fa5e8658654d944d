/*
 * Serves the exclusive recommend list for one channel and section as a cache-then-network Flowable
 * source. On subscribe it reads a JSON list and a timestamp from the ApiProvider cache under keys
 * built from the prefix, section, channel and user id. It emits the cached list first unless
 * refresh is set, and completes at once if that list is still within its freshness window.
 * Otherwise it calls the remote API through SingleErrorResolver and hands success and failure to
 * ExclusiveRecommendOnSuccess and ExclusiveRecommendOnError, both given the same emitter.
 */
package com.elritix.data;

import com.squareup.moshi.Types;
import com.elritix.common.transform.SingleErrorResolver;
import com.elritix.data.network.RemoteProvider;
import com.elritix.data.network.model.StoreRecommendModel;
import com.elritix.data.network.model.SubRecommendModel;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;


import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;

import provider.ApiProvider;

public final class ExclusiveRecommendSource implements FlowableOnSubscribe<List<StoreRecommendModel>> {

    public final Integer section;

    public final StoreDataRepository repository;

    public final String channelId;

    public final boolean refresh;

    @Override
    public final void subscribe(FlowableEmitter<List<StoreRecommendModel>> emitter) throws IOException {
        Integer section = this.section;
        StoreDataRepository repository = this.repository;
        String channelId = this.channelId;
        boolean refresh = this.refresh;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(channelId, "$channelId");
        int sectionId;
        // A null section means the current section read from the repository's cache.
        if (section != null) {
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
        // With prefix p, section 3, channel c and user 7 the key is p:exclusive_recommend_3_c_7;
        // an empty or blank value counts as no cache.
        String json = cache.getString(prefix + ":exclusive_recommend_" + sectionId + "_" + channelId + "_" + userId, "");
        Pair cached;
        if (kotlin.text.StringsKt.isBlank(json)) {
            // A null list here is enough to make the freshness test below fail, so an empty cache
            // always leads to a network request.
            cached = new Pair<>(0L, null);
        } else {
            // Moshi may throw IOException on malformed JSON, which subscribe declares and passes
            // to the Flowable.
            List models = (List) cache.client.getMoshi()
                    .adapter(Types.newParameterizedType(List.class, StoreRecommendModel.class)).fromJson(json);
            // The time key has no underscore after time, so for the example above it is
            // p:exclusive_recommend_time3_c_7.
            cached = new Pair<>(cache.getLong(prefix + ":exclusive_recommend_time" + sectionId + "_" + channelId + "_" + userId, 0L), models);
        }
        long cachedTime = ((Number) cached.component1()).longValue();
        List list = (List) cached.component2();
        // On a normal load the cached list is shown immediately; a refresh does not emit it here.
        if (list != null && !list.isEmpty() && !refresh) {
            emitter.onNext(list);
        }
        // A refresh uses refreshInterval as the freshness window and a normal load uses
        // cacheExpiry; with cachedTime 1000 and interval 500 the cache counts as fresh until the
        // clock passes 1500 ms.
        long interval = refresh ? repository.refreshInterval : repository.cacheExpiry;
        if (util.TimeChecksKt.isValidTimestamp(cachedTime) && cachedTime + interval >= System.currentTimeMillis()
                && list != null && !list.isEmpty()) {
            emitter.onComplete();
        } else {
            CoreStore remoteSource = repository.dataSource;
            RemoteProvider remoteProvider = remoteSource.remoteProvider;
            // Same choice as sectionId above, with the section read from the cache again when
            // section is null.
            int requestSection = section != null ? section.intValue() : remoteSource.cache.getSection();
            Objects.requireNonNull(remoteProvider);
            Single request = remoteProvider.api.exclusiveRecommend(channelId, requestSection);
            Single resolved = request.compose(SingleErrorResolver.instance);
            ExclusiveRecommendOnSuccess saveAction = new ExclusiveRecommendOnSuccess(repository,
                    sectionId, channelId, emitter);
            // The success callback takes a SubRecommendModel, so the list is wrapped together with
            // an empty string.
            io.reactivex.functions.Consumer<List<StoreRecommendModel>> saveConsumer = recommends -> saveAction.invoke(new SubRecommendModel("", recommends));
            io.reactivex.internal.operators.single.SingleDoOnSuccess withSave = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(resolved, saveConsumer);
            // The error callback receives the cached list, the refresh flag and the emitter.
            ExclusiveRecommendOnError fallbackAction = new ExclusiveRecommendOnError(list,
                    refresh, emitter);
            io.reactivex.functions.Consumer<Throwable> fallbackConsumer = fallbackAction::invoke;
            io.reactivex.internal.operators.single.SingleDoOnError withFallback = new io.reactivex.internal.operators.single.SingleDoOnError<>(withSave, fallbackConsumer);
            io.reactivex.internal.operators.completable.CompletableFromSingle completable = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(withFallback);
            // onErrorComplete swallows any error left after the callbacks, and the returned
            // Disposable is not kept, so this request runs independently of the Flowable
            // subscription.
            completable.onErrorComplete().subscribe();
        }
    }

    public ExclusiveRecommendSource(Integer section, StoreDataRepository repository, String channelId, boolean refresh) {
        this.section = section;
        this.repository = repository;
        this.channelId = channelId;
        this.refresh = refresh;
    }
}
