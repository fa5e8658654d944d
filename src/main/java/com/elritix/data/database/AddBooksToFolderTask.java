/*
 * Adds a set of books to a shelf folder, optionally creating the folder row first, and gives each
 * added item a sort value above the folder's current maximum. The sort values are consecutive,
 * starting from getMaxSort for the folder. For example, with a maximum of 5 and a new folder, the
 * folder row gets 6 and two books get 7 and 8. If the folder already exists, the same two books
 * get 6 and 7.
 */
package com.elritix.data.database;

import app.book.entity.BookShelfEntity;

import java.util.Iterator;
import java.util.Set;

public final class AddBooksToFolderTask implements Runnable {
    public final LocalProvider provider;
    public final int folderId;
    public final boolean isNewFolder;
    public final String folderName;
    public final Set bookIds;

    public AddBooksToFolderTask(LocalProvider provider, int folderId, boolean isNewFolder, String folderName, Set bookIds) {
        this.provider = provider;
        this.folderId = folderId;
        this.isNewFolder = isNewFolder;
        this.folderName = folderName;
        this.bookIds = bookIds;
    }

    @Override
    public final void run() {
        float sort = this.provider.dbHolder.database.bookShelfDao().getMaxSort(this.folderId);
        if (this.isNewFolder) {
            // The new folder row uses folderName in two fields and the current Unix time in
            // seconds.
            this.provider.dbHolder.database.bookShelfDao().insert(new BookShelfEntity(this.folderId, 0, 0, 0L, 0, 0, "", 0, 0, "", "", null, "", "", this.folderName, this.folderName, 0.0f, sort + 1.0f, 0, System.currentTimeMillis() / 1000, false));
            sort += 1.0f;
        }
        Iterator it = this.bookIds.iterator();
        while (it.hasNext()) {
            // Each element must be a Number, or the cast throws. The id is passed to addToFolder
            // as a String.
            int intValue = ((Number) it.next()).intValue();
            sort += 1.0f;
            this.provider.dbHolder.database.bookShelfDao().addToFolder(this.folderName, String.valueOf(intValue), this.folderId, sort);
        }
    }
}
