/*
 * Merges a cloud shelf list into the local library and book records for one folder. For each cloud
 * item, a missing library entry is created, and an existing one is rewritten only when isGive,
 * favTime, badgeColor or badgeText differ. The local BookEntity, when found, is refreshed from the
 * cloud fields. Ids with no local book are added to the caller's rest set, which this task only
 * adds to and never clears. Each list element must be a CloudShelfEntity.
 */
package com.elritix.data.database;

import kotlin.collections.CollectionsKt;

import app.reader.data.ReadingDao;
import app.reader.data.RecordDao;
import app.book.entity.BookEntity;
import app.book.entity.BookLibraryEntity;
import app.book.entity.CloudShelfEntity;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SyncCloudShelfTask implements Runnable {
    public final LocalProvider provider;
    public final List cloudShelf;
    public final int folderId;
    public final Set rest;

    public SyncCloudShelfTask(LocalProvider provider, List cloudShelf, int folderId, Set rest) {
        this.provider = provider;
        this.cloudShelf = cloudShelf;
        this.folderId = folderId;
        this.rest = rest;
    }

    @Override
    public final void run() {
        boolean unchanged;
        RecordDao recordDao = this.provider.dbHolder.database.recordDao();
        ReadingDao readingDao = this.provider.dbHolder.database.readingDao();
        int position = 0;
        for (Object item : this.cloudShelf) {
            int nextPosition = position + 1;
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            CloudShelfEntity cloudShelfEntity = (CloudShelfEntity) item;
            BookLibraryEntity entry = readingDao.findBook(this.folderId, cloudShelfEntity.bookId);
            if (entry == null) {
                // The sixth argument is the current time in seconds minus the list position, so
                // earlier items get larger values. At time T, item 0 gets T, item 1 gets T−1 and
                // item 2 gets T−2.
                readingDao.save(new BookLibraryEntity(cloudShelfEntity.bookId, 0, 0, 0, "", (System.currentTimeMillis() / 1000) - position, true, false, cloudShelfEntity.favTime, cloudShelfEntity.isGive, this.folderId, cloudShelfEntity.badgeText, cloudShelfEntity.badgeColor, 0));
            } else {
                // Badge strings are compared with areEqual, which treats two nulls as equal. An
                // entry whose four fields all match is not saved again.
                if (entry.isGive == cloudShelfEntity.isGive && cloudShelfEntity.favTime == entry.favTime && Intrinsics.areEqual(entry.badgeColor, cloudShelfEntity.badgeColor)) {
                    unchanged = Intrinsics.areEqual(entry.badgeText, cloudShelfEntity.badgeText);
                } else {
                    unchanged = false;
                }
                if (!unchanged) {
                    // On any difference, favorite is forced true and uid is set to this folder,
                    // along with the cloud values.
                    entry.isGive = cloudShelfEntity.isGive;
                    entry.favorite = true;
                    entry.favTime = cloudShelfEntity.favTime;
                    entry.uid = this.folderId;
                    entry.badgeText = cloudShelfEntity.badgeText;
                    entry.badgeColor = cloudShelfEntity.badgeColor;
                    readingDao.save(entry);
                }
            }
            BookEntity book = recordDao.getBook(cloudShelfEntity.bookId);
            if (book != null) {
                // Computed before the fields below are overwritten, because it compares against
                // the stored chapterUpdateTime and lastChapterId. For example, stored time 100 and
                // last chapter 5 against cloud time 200 and chapter 6 gives true. A flag that was
                // already true stays true.
                boolean updateState = (cloudShelfEntity.bookUpdate > book.chapterUpdateTime && cloudShelfEntity.lastChapterId != book.lastChapterId) || book.bookUpdateState;
                book.name = cloudShelfEntity.bookName;
                book.chapterCount = cloudShelfEntity.bookChapterCounts;
                book.cover = cloudShelfEntity.cover;
                book.lastChapterId = cloudShelfEntity.lastChapterId;
                book.lastChapterTitle = cloudShelfEntity.lastChapterTitle;
                book.chapterUpdateTime = cloudShelfEntity.bookUpdate;
                // bookUpdateTime records when this sync ran, while chapterUpdateTime takes the
                // cloud's value.
                book.bookUpdateTime = System.currentTimeMillis() / 1000L;
                book.bookUpdateState = updateState;
                recordDao.update(book);
            } else {
                // Collects ids whose book record is missing locally, for the caller to handle
                // after the loop.
                this.rest.add(Integer.valueOf(cloudShelfEntity.bookId));
            }
            position = nextPosition;
        }
    }
}
