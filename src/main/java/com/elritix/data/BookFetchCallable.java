/*
 * Builds the reactive load of one book by id, choosing between the stored row and a network
 * request. The constructor fixes through type which repository branch call() takes. call() reads
 * the local book table synchronously when it runs. It then returns a SingleMap that is not yet
 * subscribed: either it wraps the stored entity, or it chains the remote getBook request, an error
 * resumption that receives the stored entity, and a final mapping.
 */
package com.elritix.data;

import com.elritix.common.transform.ExceptionTransform;
import com.elritix.common.transform.SingleErrorResolver;
import app.book.entity.BookEntity;
import io.reactivex.internal.operators.single.SingleResumeNext;
import com.elritix.data.network.model.BookModel;
import io.reactivex.internal.operators.single.SingleMap;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;

public final class BookFetchCallable implements Callable {
    /**
     * Must be a BookDataRepository when type is 0 and a BookShelfDataRepository for any other
     * value, or the cast in call() throws ClassCastException.
     */
    public final Object repository;
    public final int bookId;
    public final boolean forceRefresh;
    /**
     * Selects the branch: 0 uses the session of a BookDataRepository and maps the response through
     * GetBookLambda1_1, while any other value uses coreStore of a BookShelfDataRepository and maps
     * the response through saveBook.
     */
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
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // bookUpdateTime is multiplied by 1000 before being compared with
                // currentTimeMillis, so it is held in seconds; for example 100 becomes 100,000 ms,
                // and at a clock of 400,000 ms the age of 300,000 exceeds a limit of 200,000, so
                // the book is fetched again. A null row never reaches the field read because ||
                // stops at the first true test.
                BookEntity find = this$0.session.localProvider.dbHolder.database.bookDao().findById(i);
                // Load from the server when the stored book is missing, expired, forced or marked for update
                if (find == null || System.currentTimeMillis() - (find.bookUpdateTime * 1000L) > this$0.cacheExpireMillis || z || find.bookUpdateState) {
                    ExceptionTransform exceptionTransform = ExceptionTransform.INSTANCE;
                    // On an error from the request or the first mapping, SingleResumeNext calls
                    // the GetBookLambda1_2 function and switches to the Single it returns, and
                    // that function was built with the stored entity, which may be null;
                    // GetBookLambda1_3 then maps whichever value arrives.
                    SingleMap x = new SingleMap(new SingleResumeNext(new SingleMap(this$0.session.remoteProvider.bookApi.getBook(i).compose(SingleErrorResolver.instance), ((kotlin.jvm.functions.Function1) new GetBookLambda1_1(this$0))::invoke), ((kotlin.jvm.functions.Function1) new GetBookLambda1_2(find))::invoke), ((kotlin.jvm.functions.Function1) GetBookLambda1_3.INSTANCE)::invoke);
                    return x;
                }
                // A stored book that passed every freshness test is wrapped in Single.just with no
                // network call and mapped by GetBookLambda1_4.
                SingleMap x2 = new SingleMap(Single.just(find), ((kotlin.jvm.functions.Function1) GetBookLambda1_4.INSTANCE)::invoke);
                return x2;
            default:
                BookShelfDataRepository this$02 = (BookShelfDataRepository) this.repository;
                int i2 = this.bookId;
                boolean z2 = this.forceRefresh;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                BookEntity findById = this$02.coreStore.localProvider.dbHolder.database.bookDao().findById(i2);
                // Same test as branch 0, but with cacheDurationMillis as the age limit.
                if (findById == null || System.currentTimeMillis() - (findById.bookUpdateTime * 1000L) > this$02.cacheDurationMillis || z2 || findById.bookUpdateState) {
                    ExceptionTransform exceptionTransform2 = ExceptionTransform.INSTANCE;
                    // The response model is cast to BookModel, passed through m_2.S and then to
                    // localProvider.saveBook, and what saveBook returns becomes the mapped item;
                    // the resumption and final mapping match branch 0.
                    SingleMap x3 = new SingleMap(new SingleResumeNext(new SingleMap(this$02.coreStore.remoteProvider.bookApi.getBook(i2).compose(SingleErrorResolver.instance), model -> this$02.coreStore.localProvider.saveBook(kotlin.jvm.internal.m_2.S((BookModel) model))), ((kotlin.jvm.functions.Function1) new GetBookLambda1_2(findById))::invoke), ((kotlin.jvm.functions.Function1) GetBookLambda1_3.INSTANCE)::invoke);
                    return x3;
                }
                SingleMap x4 = new SingleMap(Single.just(findById), ((kotlin.jvm.functions.Function1) GetBookLambda1_4.INSTANCE)::invoke);
                return x4;
        }
    }
}
