package com.elritix.data;

import app.framework.common.ui.library.LibraryLambdaWrapper;
import com.elritix.data.network.model.ChapterDetailModel;
import java.util.concurrent.Callable;
import kotlinx.coroutines.d0_2;
import ya.s_2;

/**
 * Serves a chapter detail from session.cache when it can, and otherwise from the server.
 */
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
        // preload is always false. The constructor has no parameter for it, so getChapterDetail
        // always receives false.
        this.preload = false;
        this.reportSuccess = z2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        s_2 x;
        BookDataRepository this$0 = this.repository;
        int i = this.bookId;
        int i2 = this.chapterId;
        boolean z = this.checkPayment;
        boolean z2 = this.preload;
        boolean z3 = this.reportSuccess;
        d0_2.k(this$0, "this$0");
        ChapterDetailModel chapterDetail = this$0.session.cache.getChapterDetail(i, i2);
        // Built once with reportSuccess and bookId, and shared by both network branches.
        BookDataRepository$getChapterDetailNew$1$handleSuccess$1 bookDataRepository$getChapterDetailNew$1$handleSuccess$1 = new BookDataRepository$getChapterDetailNew$1$handleSuccess$1(z3, this$0, i);
        // A request is required when nothing is cached, or when checkPayment is set and the cached
        // chapter has vip == 1. Errors from this request pass through with no cached fallback.
        if (chapterDetail == null || (z && chapterDetail.vip == 1)) {
            x = this$0.session.remoteProvider.getChapterDetail(i, i2, z2).g(new MultiDispatchConsumer(new BookDataRepository$getChapterDetailNew$1$1(bookDataRepository$getChapterDetailNew$1$handleSuccess$1), 5)).m(new MappingFunction(BookDataRepository$getChapterDetailNew$1$2.INSTANCE, 10)).m(new FunctionWrapper(BookDataRepository$getChapterDetailNew$1$3.INSTANCE, 12));
        } else if (chapterDetail.nextChapter != null) {
            x = s_2.l(chapterDetail).m(new LibraryLambdaWrapper(BookDataRepository$getChapterDetailNew$1$7.INSTANCE, 11));
        } else {
            // Fall back to the cached detail when the request fails
            x = this$0.session.remoteProvider.getChapterDetail(i, i2, z2).g(new FunctionConsumer(new BookDataRepository$getChapterDetailNew$1$4(bookDataRepository$getChapterDetailNew$1$handleSuccess$1), 5)).m(new FunctionAdapter(BookDataRepository$getChapterDetailNew$1$5.INSTANCE, 8)).q(chapterDetail).m(new LambdaDispatcher(BookDataRepository$getChapterDetailNew$1$6.INSTANCE, 7));
        }
        return x;
    }
}
