/*
 * Copies cloud reading logs into the local library for one folder. Each log either creates a new
 * entry or overwrites the chapter, position, read time and uid of the existing one. Every
 * processed bookId is added to the caller's rest set, whether or not the entry existed. Each list
 * element must be a ReadLogEntity.
 */
package com.elritix.data.database;

import kotlin.collections.CollectionsKt;

import app.reader.data.ReadingDao;
import app.book.entity.BookLibraryEntity;
import entity.ReadLogEntity;

import java.util.List;
import java.util.Set;

public final class SyncReadingRecordsTask implements Runnable {
    public final LocalProvider provider;
    public final List cloudReaLog;
    public final int folderId;
    public final Set rest;

    public SyncReadingRecordsTask(LocalProvider provider, List cloudReaLog, int folderId, Set rest) {
        this.provider = provider;
        this.cloudReaLog = cloudReaLog;
        this.folderId = folderId;
        this.rest = rest;
    }

    @Override
    public final void run() {
        ReadingDao readingDao = this.provider.dbHolder.database.readingDao();
        int position = 0;
        for (Object item : this.cloudReaLog) {
            int nextPosition = position + 1;
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ReadLogEntity cloudReadLog = (ReadLogEntity) item;
            BookLibraryEntity entry = readingDao.findBook(this.folderId, cloudReadLog.bookId);
            if (entry == null) {
                // The chapter index is shifted down by one and clamped at zero. An index of 5
                // gives position 4, and an index of 1 or 0 gives 0.
                readingDao.save(new BookLibraryEntity(cloudReadLog.bookId, cloudReadLog.chapterId, 0, Math.max(cloudReadLog.chapterIndex - 1, 0), cloudReadLog.chapterTitle, cloudReadLog.readTime, false, false, 0L, 0, this.folderId, "", "", 0));
            } else {
                entry.chapterId = cloudReadLog.chapterId;
                entry.chapterTitle = cloudReadLog.chapterTitle;
                entry.indexPosition = Math.max(cloudReadLog.chapterIndex - 1, 0);
                entry.readTime = cloudReadLog.readTime;
                entry.uid = this.folderId;
                // An existing entry is always saved, even when no field changed. Fields such as
                // the favourite state are left as they were.
                readingDao.save(entry);
            }
            // Added for every log, unlike SyncCloudShelfTask, which adds only ids with no local
            // book.
            this.rest.add(Integer.valueOf(cloudReadLog.bookId));
            position = nextPosition;
        }
    }
}
