/*
 * Tidies the download rows of one folder. A row with no downloaded chapters is deleted. A row with
 * chapters and a non-zero downloadState gets updateReadingTime with zeros. Rows with chapters and
 * state 0 are left unchanged.
 */
package com.elritix.data.database;

import app.book.entity.DownloadEntity;

public final class CleanupFolderBooksTask implements Runnable {
    public final LocalProvider provider;
    public final int folderId;

    public CleanupFolderBooksTask(LocalProvider provider, int folderId) {
        this.provider = provider;
        this.folderId = folderId;
    }

    @Override
    public final void run() {
        // The list is fetched once before the loop, so deletions made in the loop do not change
        // what is iterated.
        for (DownloadEntity downloadEntity : this.provider.dbHolder.database.downloadDao().getDownloads(this.folderId)) {
            if (downloadEntity.downloadedChapterNum == 0) {
                this.provider.dbHolder.database.downloadDao().delete(downloadEntity.bookId, this.folderId);
            } else if (downloadEntity.downloadState != 0) {
                this.provider.updateReadingTime(this.folderId, downloadEntity.bookId, 0, 0, 0);
            }
        }
    }
}
