/*
 * Renumbers the sort values of one folder's shelf in two passes. The first pass walks
 * getShelfEntries and writes descending values through updateEntrySort. The second pass walks
 * getShelfBooks and writes values counted down from the same entry count. Rows with a positive
 * bookId go through updateBookSort, and all others through updateFolderBookSort together with
 * their own folderName. The entries list is read once, and its size is the base for both passes.
 */
package com.elritix.data.database;

import kotlin.collections.CollectionsKt;

import app.book.entity.BookShelfEntity;

import java.util.Iterator;
import java.util.List;

public final class ReorderFolderBooksTask implements Runnable {
    public final LocalProvider provider;
    public final int folderId;

    public ReorderFolderBooksTask(LocalProvider provider, int folderId) {
        this.provider = provider;
        this.folderId = folderId;
    }

    @Override
    public final void run() {
        // This size stays fixed while the DAO rewrites sort values, so the countdown base does not
        // change mid-pass.
        List<BookShelfEntity> entries = this.provider.dbHolder.database.bookShelfDao().getShelfEntries(this.folderId);
        Iterator<BookShelfEntity> it = entries.iterator();
        int bookIndex = 0;
        int entryIndex = 0;
        while (it.hasNext()) {
            BookShelfEntity next = it.next();
            int nextEntryIndex = entryIndex + 1;
            if (entryIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Entries count down from the entry count, as in UpdateBookOrderTask: 3 entries get 3, 2, 1.
            this.provider.dbHolder.database.bookShelfDao().updateEntrySort((float) entries.size() - entryIndex, next.tId, this.folderId);
            entryIndex = nextEntryIndex;
        }
        // The book list is queried after the first pass, so it reflects the sort values just
        // written.
        for (BookShelfEntity bookShelfEntity : this.provider.dbHolder.database.bookShelfDao().getShelfBooks(this.folderId)) {
            int nextBookIndex = bookIndex + 1;
            if (bookIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (bookShelfEntity.bookId > 0) {
                // The base is the number of entries, not the number of books. With 3 entries, the
                // first book gets 3, then 2, then 1.
                this.provider.dbHolder.database.bookShelfDao().updateBookSort((float) entries.size() - bookIndex, bookShelfEntity.tId, this.folderId);
            } else {
                this.provider.dbHolder.database.bookShelfDao().updateFolderBookSort((float) entries.size() - bookIndex, bookShelfEntity.tId, bookShelfEntity.folderName, this.folderId);
            }
            bookIndex = nextBookIndex;
        }
    }
}
