/*
 * Builds a Single that emits the chapter list of one book, each item mapped with bookId. Unless
 * forceRemote is set, a non-empty cached catalog is mapped and emitted at once. Otherwise the
 * chapter list is requested from the book API and passed through SingleErrorResolver. It is then
 * handed to a save step, mapped, and on error replaced by a fallback step that receives the cached
 * list.
 */
package com.elritix.data;

import com.elritix.common.transform.ExceptionTransform;
import com.elritix.common.transform.SingleErrorResolver;
import com.elritix.data.network.model.SimpleChapterModel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.collections.EmptyList;
import mapper.ModelMapper;
import io.reactivex.Single;

public final class BookCatalogCallable implements Callable {

    public final BookDataRepository repository;
    public final int bookId;
    public final boolean forceRemote;

    public BookCatalogCallable(BookDataRepository repository, int bookId, boolean forceRemote) {
        this.repository = repository;
        this.bookId = bookId;
        this.forceRemote = forceRemote;
    }

    @Override
    public final Object call() {
        BookDataRepository repo = repository;
        int bookId = this.bookId;
        boolean forceRemote = this.forceRemote;
        List cache = repo.session.apiProvider.getCachedCatalog(bookId);
        if (cache == null) {
            // Replacing null with an empty list lets the isEmpty test below and the error fallback
            // work without null checks.
            cache = EmptyList.INSTANCE;
        }
        Single result;
        // An empty cache goes to the network even when forceRemote is false.
        if (!forceRemote && !cache.isEmpty()) {
            ArrayList chapters = new ArrayList<>(cache.size());
            Iterator iterator = cache.iterator();
            while (iterator.hasNext()) {
                chapters.add(ModelMapper.toSimpleChapter((SimpleChapterModel) iterator.next(), bookId));
            }
            result = Single.just(chapters);
        } else {
            Single remote = repo.session.remoteProvider.bookApi.getChapterList(bookId, 0, null);
            Single transformed = remote.compose(SingleErrorResolver.instance);
            GetBookCatalogLambda1_1 saveCatalog = new GetBookCatalogLambda1_1(repo, bookId);
            // The save step sees the raw response before it is mapped.
            Single saved = transformed.doOnSuccess(((kotlin.jvm.functions.Function1) saveCatalog)::invoke);
            GetBookCatalogLambda1_2 mapCatalog = new GetBookCatalogLambda1_2(bookId);
            Single mapped = saved.map(((kotlin.jvm.functions.Function1) mapCatalog)::invoke);
            GetBookCatalogLambda1_3 fallback = new GetBookCatalogLambda1_3(cache, bookId);
            result = mapped.onErrorResumeNext(((kotlin.jvm.functions.Function1) fallback)::invoke);
        }
        return result;
    }
}
