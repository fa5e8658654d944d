/*
 * Moves one shelf row to a new sort position and renumbers the whole folder when the new value has
 * grown too long. sortByIndex chooses between updateBookSort and updateFolderBookSort, with index
 * used as the folder id in each DAO call. The length test works on Float.toString of the position.
 * When it triggers, the same two-pass renumbering as ReorderFolderBooksTask runs, based on the
 * entry count.
 */
package com.elritix.data.database;

import kotlin.collections.CollectionsKt;

import app.book.entity.BookShelfEntity;

import java.util.List;

public final class UpdateBookOrderTask implements Runnable {
    public final boolean sortByIndex;
    public final LocalProvider provider;
    public final float position;
    public final String tid;
    public final int index;
    public final String folderName;

    public UpdateBookOrderTask(boolean sortByIndex, LocalProvider provider, float position, String tid, int index, String folderName) {
        this.sortByIndex = sortByIndex;
        this.provider = provider;
        this.position = position;
        this.tid = tid;
        this.index = index;
        this.folderName = folderName;
    }

    @Override
    public final void run() {
        if (this.sortByIndex) {
            this.provider.dbHolder.database.bookShelfDao().updateBookSort(this.position, this.tid, this.index);
        } else {
            this.provider.dbHolder.database.bookShelfDao().updateFolderBookSort(this.position, this.tid, this.folderName, this.index);
        }
        // The integer and fractional digits are split at the first '.', so the test depends on
        // Java's float string form.
        String value = String.valueOf(this.position);
        String integerPart = value.substring(0, value.indexOf("."));
        String fractionPart = value.substring(value.indexOf(".") + 1, value.length());
        // Renumber every entry once the sort value has grown too long.
        if (value.length() > 13 || integerPart.length() > 4 || fractionPart.length() >= 7) {
            int bookIndex = 0;
            List<BookShelfEntity> entries = this.provider.dbHolder.database.bookShelfDao().getShelfEntries(this.index);
            int entryIndex = 0;
            for (BookShelfEntity bookShelfEntity : entries) {
                int nextEntryIndex = entryIndex + 1;
                if (entryIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                this.provider.dbHolder.database.bookShelfDao().updateEntrySort((float) entries.size() - entryIndex, bookShelfEntity.tId, this.index);
                entryIndex = nextEntryIndex;
            }
            for (BookShelfEntity book : this.provider.dbHolder.database.bookShelfDao().getShelfBooks(this.index)) {
                int nextBookIndex = bookIndex + 1;
                if (bookIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                if (book.bookId > 0) {
                    // Books count down from the entry count, not the book count. With 3 entries,
                    // the first three books get 3, 2 and 1.
                    this.provider.dbHolder.database.bookShelfDao().updateBookSort((float) entries.size() - bookIndex, book.tId, this.index);
                } else {
                    this.provider.dbHolder.database.bookShelfDao().updateFolderBookSort((float) entries.size() - bookIndex, book.tId, book.folderName, this.index);
                }
                bookIndex = nextBookIndex;
            }
        }
    }
}
