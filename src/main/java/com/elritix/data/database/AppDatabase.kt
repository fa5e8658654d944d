package com.elritix.data.database

import androidx.room.RoomDatabase
import app.reader.data.AbstractStore
import app.reader.data.BookDao
import app.reader.data.BookmarkDao
import app.reader.data.ChapterDao
import app.reader.data.DownloadDao
import app.reader.data.HistoryDao
import app.reader.data.ItemDao
import store.LibraryDao
import app.reader.data.LineDao
import app.reader.data.NoteDao
import app.reader.data.ProgressListener
import app.reader.data.ReaderPresenter
import app.reader.data.ReadingDao
import app.reader.data.RecordDao
import app.reader.data.TagDao

/**
 * Room's generated subclass supplies every accessor. Schema changes go through the MigrationXToY
 * classes, each of which steps the version by one.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun bookDao(): BookDao
    abstract fun chapterDao(): ChapterDao
    abstract fun readingDao(): ReadingDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun noteDao(): NoteDao
    abstract fun downloadDao(): DownloadDao
    abstract fun store(): AbstractStore
    abstract fun lineDao(): LineDao
    abstract fun recordDao(): RecordDao
    abstract fun tagDao(): TagDao
    abstract fun itemDao(): ItemDao
    abstract fun historyDao(): HistoryDao
    abstract fun progressListener(): ProgressListener
    abstract fun readerPresenter(): ReaderPresenter
    abstract fun libraryDao(): LibraryDao
}
