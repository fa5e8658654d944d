/*
 * Builds a Single of ChapterUnlock for one chapter. A cached chapter with content is wrapped and
 * emitted without a network call. A cached chapter without content, or no usable cache, leads to
 * getChapterNew with autoPay, where TryUnlockChapterHandler runs on success before the result is
 * mapped.
 */
package com.elritix.data;

import com.elritix.data.network.model.ChapterDetailModel;
import java.util.concurrent.Callable;
import mapper.ModelMapper;
import app.model.ChapterUnlock;
import io.reactivex.Single;

public final class TryUnlockChapterCallable implements Callable {

    public final BookDataRepository repository;
    public final int bookId;
    public final int chapterId;
    public final boolean strict;
    public final boolean autoPay;
    public final boolean notify;

    public TryUnlockChapterCallable(BookDataRepository repository, int bookId, int chapterId, boolean strict, boolean autoPay, boolean notify) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.strict = strict;
        this.autoPay = autoPay;
        this.notify = notify;
    }

    @Override
    public final Object call() {
        BookDataRepository repo = repository;
        int bookId = this.bookId;
        int chapterId = this.chapterId;
        boolean strict = this.strict;
        boolean autoPay = this.autoPay;
        boolean notify = this.notify;
        ChapterDetailModel model = repo.session.apiProvider.getCachedChapter(bookId, chapterId);
        // Created on every call and shared by both network branches; the cached-content branch
        // leaves it unused.
        TryUnlockChapterHandler handleSuccess = new TryUnlockChapterHandler(notify,
                repo, bookId);
        Single result;
        // With strict set, a cached model whose getVip() is 1 is treated like no cache and always
        // goes to the network.
        if (model != null && (!strict || model.getVip() != 1)) {
            if (model.getContent() == null) {
                Single unlocked = repo.session.remoteProvider.getChapterNew(bookId, chapterId, autoPay).doOnSuccess(((kotlin.jvm.functions.Function1) handleSuccess)::invoke);
                TryUnlockChapterFallbackMapper mapResult = TryUnlockChapterFallbackMapper.INSTANCE;
                // This branch differs from the no-cache branch only in mapping through
                // TryUnlockChapterFallbackMapper instead of TryUnlockChapterMapper.
                result = unlocked.map(((kotlin.jvm.functions.Function1) mapResult)::invoke);
            } else {
                // Nothing is sent to the success handler here.
                result = Single.just(new ChapterUnlock(true, 0, "", ModelMapper.toChapterContent(model), null, false, 0, null));
            }
        } else {
            Single unlocked = repo.session.remoteProvider.getChapterNew(bookId, chapterId, autoPay).doOnSuccess(((kotlin.jvm.functions.Function1) handleSuccess)::invoke);
            TryUnlockChapterMapper mapResult = TryUnlockChapterMapper.INSTANCE;
            result = unlocked.map(((kotlin.jvm.functions.Function1) mapResult)::invoke);
        }
        return result;
    }
}
