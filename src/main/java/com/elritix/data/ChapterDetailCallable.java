/*
 * Chooses how to deliver one chapter's detail: from the session cache, from getChapterNew, or from
 * the network with the cached copy as fallback. call() reads the cache once for bookId and
 * chapterId and then builds one of three Single chains. The two network chains run the same
 * success handler, built from reportSuccess, the repository and bookId, before mapping.
 */
package com.elritix.data;

import com.elritix.data.network.model.ChapterDetailModel;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;

public final class ChapterDetailCallable implements Callable {
    public final BookDataRepository repository;
    public final int bookId;
    public final int chapterId;
    public final boolean checkPayment;
    public final boolean preload;
    public final boolean reportSuccess;

    public ChapterDetailCallable(BookDataRepository bookDataRepository, int i, int i2, boolean z, boolean z2) {
        this.repository = bookDataRepository;
        this.bookId = i;
        this.chapterId = i2;
        this.checkPayment = z;
        // preload is always false because the constructor takes no value for it, so getChapterNew
        // always gets false as its third argument.
        this.preload = false;
        this.reportSuccess = z2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Single x;
        BookDataRepository this$0 = this.repository;
        int i = this.bookId;
        int i2 = this.chapterId;
        boolean z = this.checkPayment;
        boolean z2 = this.preload;
        boolean z3 = this.reportSuccess;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ChapterDetailModel chapterDetail = this$0.session.cache.getChapterDetail(i, i2);
        ChapterDetailNewSuccessHandler bookDataRepository$getChapterDetailNew$1$handleSuccess$1 = new ChapterDetailNewSuccessHandler(z3, this$0, i);
        // Network path when nothing is cached, or when checkPayment is set and the cached chapter
        // has vip equal to 1; a cached chapter with vip 1 and checkPayment false skips this path.
        if (chapterDetail == null || (z && chapterDetail.getVip() == 1)) {
            x = this$0.session.remoteProvider.getChapterNew(i, i2, z2).doOnSuccess(((kotlin.jvm.functions.Function1) new ChapterDetailSuccessHandler(bookDataRepository$getChapterDetailNew$1$handleSuccess$1))::invoke).map(((kotlin.jvm.functions.Function1) ChapterDetailExtractor.INSTANCE)::invoke).map(((kotlin.jvm.functions.Function1) ChapterDetailMapper.INSTANCE)::invoke);
        } else if (chapterDetail.getNextChapter() != null) {
            // A cached chapter whose next chapter is known is returned without any request.
            x = Single.just(chapterDetail).map(((kotlin.jvm.functions.Function1) ChapterDetailMapper3.INSTANCE)::invoke);
        } else {
            // Fall back to the cached detail when the request fails
            x = this$0.session.remoteProvider.getChapterNew(i, i2, z2).doOnSuccess(((kotlin.jvm.functions.Function1) new ChapterDetailSuccessHandler2(bookDataRepository$getChapterDetailNew$1$handleSuccess$1))::invoke).map(((kotlin.jvm.functions.Function1) ChapterDetailExtractor2.INSTANCE)::invoke).onErrorReturnItem(chapterDetail).map(((kotlin.jvm.functions.Function1) ChapterDetailMapper2.INSTANCE)::invoke);
        }
        // In the third chain, onErrorReturnItem comes after doOnSuccess and the extractor map, so
        // a failure in the request or in ChapterDetailExtractor2 yields the cached detail, and the
        // success handler never runs for that fallback item.
        return x;
    }
}
