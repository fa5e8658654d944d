/*
 * Adds each BookEntity in the list to the shelf of the given folder through addBookToShelf.
 * getBookFolder is called again for every book rather than once, so a change it reflects between
 * books is picked up. Each element must be a BookEntity, or the cast throws.
 */
package com.elritix.data.database;

import kotlin.collections.CollectionsKt;

import app.book.entity.BookEntity;

import java.util.List;

public final class RefreshBooksTask implements Runnable {
    public final List bookIds;
    public final LocalProvider provider;
    public final int folderId;

    public RefreshBooksTask(List bookIds, LocalProvider provider, int folderId) {
        this.bookIds = bookIds;
        this.provider = provider;
        this.folderId = folderId;
    }

    @Override
    public final void run() {
        int position = 0;
        for (Object book : this.bookIds) {
            int nextPosition = position + 1;
            // The index is used only for this overflow check, which fires once the count passes
            // Integer.MAX_VALUE.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            this.provider.addBookToShelf((BookEntity) book, this.folderId, this.provider.getBookFolder(this.folderId));
            position = nextPosition;
        }
    }
}
