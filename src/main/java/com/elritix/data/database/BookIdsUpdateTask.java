/*
 * Applies one change to a collection of book ids within a folder, chosen by mode. Mode 0 writes a
 * read record with flag 1 and then removes each book from the shelf. Every other mode marks each
 * book as a favourite, creating a library entry when findBook returns null, and then writes a read
 * record with flag 0. Each element of the collection must be a Number.
 */
package com.elritix.data.database;

import kotlin.collections.CollectionsKt;

import app.book.entity.BookLibraryEntity;

import java.util.Collection;
import java.util.Iterator;

public final class BookIdsUpdateTask implements Runnable {
    public final int mode;
    public final Collection bookIds;
    public final LocalProvider provider;
    public final int folderId;

    public BookIdsUpdateTask(Collection bookIds, LocalProvider provider, int folderId, int mode) {
        this.mode = mode;
        this.bookIds = bookIds;
        this.provider = provider;
        this.folderId = folderId;
    }

    @Override
    public final void run() {
        BookLibraryEntity entry;
        switch (this.mode) {
            case 0:
                Collection collection = this.bookIds;
                int folder = this.folderId;
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    int intValue = ((Number) it.next()).intValue();
                    // The read record is saved before removeBook, so it is written even for a book
                    // that the removal then deletes.
                    this.provider.saveReadRecord(folder, intValue, 1);
                    this.provider.dbHolder.database.bookShelfDao().removeBook(folder, intValue);
                }
                return;
            default:
                Collection ids = this.bookIds;
                int targetFolder = this.folderId;
                int position = 0;
                for (Object obj : ids) {
                    int nextPosition = position + 1;
                    if (position < 0) {
                        // position only goes negative after the int index overflows past
                        // Integer.MAX_VALUE. The Kotlin helper throws in that case, and `throw
                        // null` is never reached.
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    int bookId = ((Number) obj).intValue();
                    // Earlier ids get a larger favTime: with 3 ids, the offsets are 3, 2, 1.
                    int size = ids.size() - position;
                    // A new entry gets the offset favTime computed above. An existing entry is
                    // marked with the plain current time, without the offset.
                    if (this.provider.dbHolder.database.readingDao().findBook(targetFolder, bookId) == null) {
                        BookLibraryEntity bookLibraryEntity = new BookLibraryEntity();
                        bookLibraryEntity.bookId = bookId;
                        bookLibraryEntity.favorite = true;
                        bookLibraryEntity.favTime = System.currentTimeMillis() / 1000 + size;
                        entry = bookLibraryEntity;
                        this.provider.dbHolder.database.readingDao().save(entry);
                    } else {
                        this.provider.dbHolder.database.readingDao().markFavorite(targetFolder, bookId, System.currentTimeMillis() / 1000);
                    }
                    this.provider.saveReadRecord(targetFolder, bookId, 0);
                    position = nextPosition;
                }
                return;
        }
    }
}
