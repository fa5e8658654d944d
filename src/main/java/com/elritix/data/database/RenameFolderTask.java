/*
 * Renames a shelf folder by passing the new name, the old name and the id to the DAO in one call.
 */
package com.elritix.data.database;

public final class RenameFolderTask implements Runnable {
    public final LocalProvider provider;
    public final String folderName;
    public final String oldFolderName;
    public final int id;

    public RenameFolderTask(LocalProvider provider, String folderName, String oldFolderName, int id) {
        this.provider = provider;
        this.folderName = folderName;
        this.oldFolderName = oldFolderName;
        this.id = id;
    }

    @Override
    public final void run() {
        this.provider.dbHolder.database.bookShelfDao().renameFolder(this.folderName, this.oldFolderName, this.id);
    }
}
