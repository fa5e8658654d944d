/*
 * Sets the folder name for the given id with one DAO call.
 */
package com.elritix.data.database;

public final class SetFolderNameTask implements Runnable {
    public final LocalProvider provider;
    public final int id;
    public final String folderName;

    public SetFolderNameTask(LocalProvider provider, int id, String folderName) {
        this.provider = provider;
        this.id = id;
        this.folderName = folderName;
    }

    @Override
    public final void run() {
        this.provider.dbHolder.database.bookShelfDao().setFolderName(this.id, this.folderName);
    }
}
