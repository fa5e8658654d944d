package com.elritix.data;

import app.framework.common.ui.library.LibraryLambdaWrapper;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.common.transform.SingleErrorResolver;
import com.elritix.data.network.model.SimpleChapterModel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.collections.EmptyList;
import mapper.ModelMapper;
import ya.s_2;

/**
 * Returns the cached catalog unless forceRemote is set or nothing is cached, then fetches it
 * remotely.
 */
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
        // A null cache becomes an empty list, so isEmpty is safe and the fallback never receives
        // null.
        if (cache == null) {
            cache = EmptyList.INSTANCE;
        }
        s_2 result;
        // An empty cache always goes remote, even when forceRemote is false.
        if (!forceRemote && !cache.isEmpty()) {
            ArrayList chapters = new ArrayList<>(kotlin.collections.o_2.I(cache, 10));
            Iterator iterator = cache.iterator();
            while (iterator.hasNext()) {
                chapters.add(ModelMapper.toSimpleChapter((SimpleChapterModel) iterator.next(), bookId));
            }
            result = s_2.l(chapters);
        } else {
            s_2 remote = repo.session.remoteProvider.bookApi.getChapterList(bookId, 0, null);
            ExceptionTransform transform = ExceptionTransform.INSTANCE;
            s_2 transformed = remote.c(SingleErrorResolver.instance);
            BookDataRepository$getBookCatalog$1$1 saveCatalog = new BookDataRepository$getBookCatalog$1$1(repo, bookId);
            // The catalog is saved before mapping, so the stored copy holds the raw chapter models
            // rather than the mapped ones.
            s_2 saved = transformed.g(new FunctionDispatcher(saveCatalog, 3));
            BookDataRepository$getBookCatalog$1$2 mapCatalog = new BookDataRepository$getBookCatalog$1$2(bookId);
            s_2 mapped = saved.m(new LibraryLambdaWrapper(mapCatalog, 9));
            // The fallback is given the possibly empty cache and bookId, so a failed fetch can
            // still produce a catalog from local data.
            BookDataRepository$getBookCatalog$1$3 fallback = new BookDataRepository$getBookCatalog$1$3(cache, bookId);
            result = mapped.o(new FunctionPredicateWrapper(fallback, 6));
        }
        return result;
    }
}
