/*
 * Turns a user and a book into a Single of ReaderGift by pairing the remote ads config with two
 * locally stored reader-gift rows. Both rows are read through the repository's data source on the
 * thread that invokes call(), before the config request Single is even created. They therefore
 * reflect the database at call time rather than at subscription.
 */
package com.elritix.data.readergift;

import com.elritix.common.network.ApiClient;
import com.elritix.data.readergift.database.AppDatabase;
import remote.ReaderGiftApi;
import app.reader.gift.ReaderGiftEntity;
import app.support.cache.LocalStore;
import app.reader.gift2.ReaderGift;
import java.util.concurrent.Callable;
import io.reactivex.Single;

/**
 * Each call reads two local rows of this user, the one with bookId 0 (the totals) and the book's,
 * and hands both to the handler for the remote ads config.
 */
public final class BookAdsConfigCallable implements Callable<Single<ReaderGift>> {
    public final int bookId;
    public final ReaderGiftDataRepository repository;
    public final int userId;

    public BookAdsConfigCallable(ReaderGiftDataRepository repository, int userId, int bookId) {
        this.repository = repository;
        this.bookId = bookId;
        this.userId = userId;
    }

    @Override
    public final Single<ReaderGift> call() {
        ReaderGiftEntity defaultEntity = ((AppDatabase) ((com.airbnb.epoxy.a_2) ((LocalStore) this.repository.getDataSource().e).delegate).a)
                .readerGiftDao().find(this.userId, 0);
        ReaderGiftEntity userEntity = ((AppDatabase) ((com.airbnb.epoxy.a_2) ((LocalStore) this.repository.getDataSource().e).delegate).a)
                .readerGiftDao().find(this.userId, this.bookId);
        Single<com.elritix.data.readergift.network.model.ReaderGiftAdsConfigsModel> remoteConfig = ((ApiClient) ((com.facebook.appevents.c_2) this.repository.getDataSource().d).c)
                .create(ReaderGiftApi.class).getAdsConfig(this.userId);
        // Argument order matters: the book's own row comes first and the bookId 0 row second.
        AdsConfigMapper onConfig = new AdsConfigMapper(
                userEntity, defaultEntity, this.repository, this.userId, this.bookId);
        // map runs the mapper on the emitted config model, and a failed request passes its error
        // downstream without invoking it.
        return remoteConfig.map(onConfig::invoke);
    }
}
