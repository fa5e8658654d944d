package com.elritix.data.readergift;

import app.framework.common.ui.bookdetail.RxCallbackAdapter;
import com.elritix.common.network.ApiClient;
import com.elritix.data.readergift.database.AppDatabase;
import giftapi.ReaderGiftApi;
import app.reader.gift.ReaderGiftEntity;
import holder.ValueHolder;
import io.reactivex.internal.operators.single.j_2;
import java.util.concurrent.Callable;
import io.reactivex.Single;

/**
 * Each call reads two local rows for the book, the one with userId 0 and the one for this user,
 * and hands both to the handler for the remote ads config.
 */
public final class BookAdsConfigCallable implements Callable {
    public final int bookId;
    public final ReaderGiftDataRepository repository;
    public final int userId;

    public BookAdsConfigCallable(ReaderGiftDataRepository repository, int bookId, int userId) {
        this.repository = repository;
        this.bookId = bookId;
        this.userId = userId;
    }

    @Override
    public final Object call() {
        // Both rows are read when call() runs, so the handler sees the local state as of this
        // call, not as of when the remote reply arrives.
        ReaderGiftEntity defaultEntity = ((AppDatabase) ((com.airbnb.epoxy.a_2) ((ValueHolder) this.repository.store.local).value).a)
                .readerGiftDao().find(this.bookId, 0);
        ReaderGiftEntity userEntity = ((AppDatabase) ((com.airbnb.epoxy.a_2) ((ValueHolder) this.repository.store.local).value).a)
                .readerGiftDao().find(this.bookId, this.userId);
        Single remoteConfig = ((ApiClient) ((com.facebook.appevents.c_2) this.repository.store.remote).c)
                .create(ReaderGiftApi.class).getAdsConfig(this.userId);
        ReaderGiftDataRepository$fetchAdsConfigForBook$1$1 onConfig = new ReaderGiftDataRepository$fetchAdsConfigForBook$1$1(
                userEntity, defaultEntity, this.repository, this.bookId, this.userId);
        RxCallbackAdapter adapter = new RxCallbackAdapter(onConfig, 21);
        return new j_2<>(remoteConfig, adapter);
    }
}
