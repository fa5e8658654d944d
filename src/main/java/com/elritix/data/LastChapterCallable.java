/*
 * Computes a count from two chapter rows in the line table and requests a chapter with it. It
 * fails with NoSuchElementException instead when that count is not positive and allowEmpty is
 * false.
 */
package com.elritix.data;

import com.elritix.data.database.LocalProvider;
import app.reader.data.LineDao;
import entity.BookChapter;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import kotlinx.coroutines.d0_2;
import io.reactivex.Single;

public final class LastChapterCallable implements Callable {
    public final BookDataRepository repository;
    public final int bookId;
    public final int chapterId;
    public final boolean allowEmpty;

    public LastChapterCallable(BookDataRepository bookDataRepository, int i, int i2, boolean z) {
        this.repository = bookDataRepository;
        this.bookId = i;
        this.chapterId = i2;
        this.allowEmpty = z;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Single chapter;
        BookDataRepository this$0 = this.repository;
        int i = this.bookId;
        int i2 = this.chapterId;
        boolean z = this.allowEmpty;
        d0_2.k(this$0, "this$0");
        LocalProvider localProvider = this$0.session.localProvider;
        LineDao lineDao = localProvider.dbHolder.database.lineDao();
        BookChapter find = lineDao.find(0, i2);
        // The row stored under book id 0 adds its count, or 0 when absent; for example, counts of
        // 3 there and 5 for bookId give merge a third argument of 8.
        int i3 = (find == null ? 0 : find.count) + 0;
        BookChapter find2 = lineDao.find(i, i2);
        if (find2 == null) {
            // A missing row for this book is replaced by a new BookChapter, so the sum can still
            // be formed.
            find2 = new BookChapter(i2, i, 12);
        }
        int i4 = BookChapter.merge(find2, 0, find2.count + i3, 7).count;
        // Only the count returned by merge decides the outcome; with allowEmpty true, a zero or
        // negative count is still sent to getChapter.
        if (i4 <= 0 && !z) {
            chapter = Single.h(new NoSuchElementException());
        } else {
            // The merged count, not chapterId, is the argument passed to getChapter.
            chapter = this$0.session.remoteProvider.bookApi.getChapter(i4);
        }
        return chapter;
    }
}
