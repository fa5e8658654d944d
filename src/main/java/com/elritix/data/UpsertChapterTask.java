/*
 * Saves chapter fields for a book in the current user's reading record, then logs a reading time
 * through the local provider. The record is looked up by user and book. If none exists a new one
 * is written; otherwise the existing one is rewritten with the new chapter, index, discount, title
 * and time.
 */
package com.elritix.data;

import io.reactivex.functions.Action;
import com.elritix.data.database.LocalProvider;
import app.reader.data.ReadingDao;
import app.book.entity.BookLibraryEntity;

public final class UpsertChapterTask implements Action {

    public final BookDataRepository repository;
    public final int bookId;
    public final int chapterId;
    public final String chapterTitle;
    public final int chapterIndex;
    public final Integer discount;

    public UpsertChapterTask(BookDataRepository repository, int bookId, int chapterId, String chapterTitle, int chapterIndex, Integer discount) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.chapterIndex = chapterIndex;
        this.discount = discount;
    }

    @Override
    public final void run() {
        BookDataRepository repo = repository;
        int bookId = this.bookId;
        int chapterId = this.chapterId;
        String chapterTitle = this.chapterTitle;
        int chapterIndex = this.chapterIndex;
        Integer discount = this.discount;
        LocalProvider localProvider = repo.session.localProvider;
        int discountValue;
        // A null discount is stored as 0.
        if (discount != null) {
            discountValue = discount;
        } else {
            discountValue = 0;
        }
        // Read once so that the lookup, a new record and recordReadingTime all use the same user
        // id.
        int currentUserId = repo.session.getCurrentUserId();
        ReadingDao readingDao = localProvider.dbHolder.database.readingDao();
        BookLibraryEntity record = readingDao.find(currentUserId, bookId);
        if (record == null) {
            // Times are stored in seconds. For example, 1,700,000,000,123 ms is stored as
            // 1,700,000,000. A new record starts not favorite, not auto-subscribed, at position 0,
            // with userId set to currentUserId.
            readingDao.upsert(new BookLibraryEntity(bookId, chapterId, chapterIndex, discountValue, chapterTitle, System.currentTimeMillis() / 1000L,
                    false, false, 0L, 0, currentUserId, "", "", 0));
        } else {
            // Only chapterId, chapterIndex, discount, title and time are replaced; every other
            // field, including bookId and uid, is copied from the stored record in the same
            // constructor position.
            long now = System.currentTimeMillis() / 1000L;
            int recordBookId = record.bookId;
            boolean favorite = record.favorite;
            boolean autoSubscribe = record.autoSubscribe;
            long favoriteTime = record.favTime;
            int position = record.isGive;
            int userId = record.uid;
            String badgeText = record.badgeText;
            String badgeColor = record.badgeColor;
            int badgeStyle = record.firstChapterId;
            readingDao.upsert(new BookLibraryEntity(recordBookId, chapterId, chapterIndex, discountValue, chapterTitle, now, favorite, autoSubscribe,
                    favoriteTime, position, userId, badgeText, badgeColor, badgeStyle));
        }
        // The clock is read again here, so this time may be one second later than the one in the
        // record; the seconds are cast to int.
        localProvider.recordReadingTime(currentUserId, bookId, chapterId, (int) (System.currentTimeMillis() / 1000L));
    }
}
