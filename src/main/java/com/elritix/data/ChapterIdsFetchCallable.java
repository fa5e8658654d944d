package com.elritix.data;

import com.elritix.data.database.LocalProvider;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Flowable;

/**
 * Loads the chapter ids of bookId from either the subscribed or the unsubscribed table, both keyed
 * by session.getCurrentUserId().
 */
public final class ChapterIdsFetchCallable implements Callable {
    public final BookDataRepository repository;
    public final int bookId;

    public ChapterIdsFetchCallable(BookDataRepository bookDataRepository, int i) {
        this.repository = bookDataRepository;
        this.bookId = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Flowable x;
        BookDataRepository this$0 = this.repository;
        int i = this.bookId;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int userId = this$0.session.getCurrentUserId();
        LocalProvider localProvider = this$0.session.localProvider;
        // exists() picks the query. getCurrentUserId() is read again for each query, so the key comes
        // from the session at that moment and is not reused from this check.
        if (localProvider.dbHolder.database.subscriptionDao().exists(userId, i)) {
            int userId2 = this$0.session.getCurrentUserId();
            LocalProvider localProvider2 = this$0.session.localProvider;
            x = localProvider2.dbHolder.database.subscriptionDao().subscribed(userId2, i).map(((kotlin.jvm.functions.Function1) RxSubscribeIdsMapper.INSTANCE)::invoke);
        } else {
            int userId3 = this$0.session.getCurrentUserId();
            LocalProvider localProvider3 = this$0.session.localProvider;
            x = localProvider3.dbHolder.database.subscriptionDao().unsubscribed(userId3, i).map(((kotlin.jvm.functions.Function1) RxSubscribeEmptyIdsMapper.INSTANCE)::invoke);
        }
        return x;
    }
}
