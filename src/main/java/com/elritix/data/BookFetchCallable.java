package com.elritix.data;

import app.framework.common.ui.library.LibraryLambdaWrapper;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.common.transform.SingleErrorResolver;
import app.book.entity.BookEntity;
import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.internal.operators.single.j_2;
import java.util.concurrent.Callable;
import kotlinx.coroutines.d0_2;
import ya.s_2;

/**
 * One Callable serves two repositories. Type 0 casts repository to BookDataRepository and any
 * other value casts it to BookShelfDataRepository, so a mismatched pair fails with
 * ClassCastException when call runs.
 */
public final class BookFetchCallable implements Callable {
    public final Object repository;
    public final int bookId;
    public final boolean forceRefresh;
    public final int type;

    public BookFetchCallable(Object repository, int bookId, boolean forceRefresh, int i) {
        this.type = i;
        this.repository = repository;
        this.bookId = bookId;
        this.forceRefresh = forceRefresh;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.type) {
            case 0:
                BookDataRepository this$0 = (BookDataRepository) this.repository;
                int i = this.bookId;
                boolean z = this.forceRefresh;
                d0_2.k(this$0, "this$0");
                BookEntity find = this$0.session.localProvider.dbHolder.database.bookDao().findById(i);
                // Load from the server when the stored book is missing, expired, forced or marked for update
                if (find == null || System.currentTimeMillis() - (find.bookUpdateTime * 1000L) > this$0.cacheExpireMillis || z || find.bookUpdateState) {
                    ExceptionTransform exceptionTransform = ExceptionTransform.instance;
                    // If the request fails, SingleResumeNext passes the error to a function built
                    // from the stored row, which can still be null at this point. A successful
                    // response first goes through the repository's own step, then the result is
                    // mapped to Book (MappingFunction type 8).
                    j_2 x = new j_2(new SingleResumeNext(new j_2(this$0.session.remoteProvider.bookApi.getBook(i).c(SingleErrorResolver.instance), new LibraryLambdaWrapper(new BookDataRepository$getBook$1$1(this$0), 8)), new FunctionBridge(new BookDataRepository$getBook$1$2(find), 5)), new MappingFunction(BookDataRepository$getBook$1$3.INSTANCE, 8));
                    return x;
                }
                // A fresh stored row is returned without any network request.
                j_2 x2 = new j_2(s_2.l(find), new FunctionWrapper(BookDataRepository$getBook$1$4.INSTANCE, 10));
                return x2;
            default:
                BookShelfDataRepository this$02 = (BookShelfDataRepository) this.repository;
                int i2 = this.bookId;
                boolean z2 = this.forceRefresh;
                d0_2.k(this$02, "this$0");
                BookEntity findById = this$02.context.localProvider.dbHolder.database.bookDao().findById(i2);
                // bookUpdateTime is in seconds. The 1000L literal makes the product a long in
                // milliseconds, so 1,700,000,000 s becomes 1,700,000,000,000 ms with no int
                // overflow. A null row, a forced refresh or a set bookUpdateState each cause a
                // load regardless of age.
                if (findById == null || System.currentTimeMillis() - (findById.bookUpdateTime * 1000L) > this$02.cacheDurationMillis || z2 || findById.bookUpdateState) {
                    ExceptionTransform exceptionTransform2 = ExceptionTransform.instance;
                    j_2 x3 = new j_2(new SingleResumeNext(new j_2(this$02.context.remoteProvider.bookApi.getBook(i2).c(SingleErrorResolver.instance), new LambdaAdapter(new BookShelfDataRepository$getBook$1$1(this$02), 9)), new FunctionAdapter(new BookShelfDataRepository$getBook$1$2(findById), 12)), new LambdaDispatcher(BookShelfDataRepository$getBook$1$3.INSTANCE, 11));
                    return x3;
                }
                j_2 x4 = new j_2(s_2.l(findById), new LibraryLambdaWrapper(BookShelfDataRepository$getBook$1$4.INSTANCE, 15));
                return x4;
        }
    }
}
