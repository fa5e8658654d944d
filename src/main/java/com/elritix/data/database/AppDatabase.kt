/*
 * Declares the app's Room database. The @Database annotation lists 14 entity classes that map to
 * tables, sets schema version 30 and turns off schema export. The abstract methods expose 28 DAOs.
 * Opening a database stored at an older version needs registered migrations covering each step up
 * to 30; otherwise Room refuses to open it unless destructive fallback is allowed.
 */
package com.elritix.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.book.entity.AdsConfigEntity
import app.book.entity.AutoSubscribe
import app.book.entity.BookCoverConverter
import app.book.entity.BookEntity
import app.book.entity.BookLibraryEntity
import app.book.entity.BookShelfEntity
import app.book.entity.BookmarkEntity
import app.book.entity.ChapterSubscription
import app.book.entity.CloudReadLog
import app.book.entity.DownloadEntity
import app.book.entity.HistoryOperationEntity
import app.book.entity.OrderEntity
import app.book.entity.PopupActEntity
import app.book.entity.ReadRecordInput
import app.book.entity.UserDomain
import app.reader.data.AdsConfigDao
import app.reader.data.AutoSubscribeDao
import app.reader.data.BookDao
import app.reader.data.BookHistoryDao
import app.reader.data.BookLibraryDao
import app.reader.data.BookRecordDao
import app.reader.data.BookShelfDao
import app.reader.data.BookmarkDao
import app.reader.data.CatalogDao
import app.reader.data.ChapterSubscriptionDao
import app.reader.data.DownloadDao
import app.reader.data.ExtendBookDao
import app.reader.data.ExtendBookShelfDao
import app.reader.data.HistoryOpDao
import app.reader.data.LineDao
import app.reader.data.OrderDao
import app.reader.data.PopupActDao
import app.reader.data.ReadRecordDao
import app.reader.data.ReadingDao
import app.reader.data.ReadingLogDao
import app.reader.data.ReadingTimeDao
import app.reader.data.RecordDao
import app.reader.data.ShelfDao
import app.reader.data.SkuDao
import app.reader.data.SubscriptionDao
import app.reader.data.UserDataDao
import dao.UserDao
import store.LibraryDao

/**
 * Room's generated subclass (AppDatabase_Impl) supplies every accessor. Schema changes go through
 * the MigrationXToY classes, each of which steps the version by one.
 */
@Database(
    entities = [
        BookEntity::class, BookLibraryEntity::class, BookShelfEntity::class, BookmarkEntity::class,
        DownloadEntity::class, UserDomain::class, AdsConfigEntity::class, PopupActEntity::class,
        OrderEntity::class, HistoryOperationEntity::class, ChapterSubscription::class,
        AutoSubscribe::class, ReadRecordInput::class, CloudReadLog::class,
    ],
    version = 30,
    exportSchema = false,
)
/**
 * Registering BookCoverConverter on the database makes its conversions available to every entity
 * and DAO here, so Room can store field types that SQLite does not hold natively.
 */
@TypeConverters(BookCoverConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each accessor returns a DAO bound to this database instance, so work across several DAOs can
     * share one runInTransaction call.
     */
    abstract fun bookDao(): BookDao
    abstract fun recordDao(): RecordDao
    abstract fun catalogDao(): CatalogDao
    abstract fun readingDao(): ReadingDao
    /**
     * LibraryDao and UserDao come from other packages, store and dao, but are bound to this
     * database like the rest.
     */
    abstract fun libraryDao(): LibraryDao
    abstract fun bookLibraryDao(): BookLibraryDao
    abstract fun bookRecordDao(): BookRecordDao
    abstract fun bookHistoryDao(): BookHistoryDao
    abstract fun extendBookDao(): ExtendBookDao
    abstract fun lineDao(): LineDao
    abstract fun bookShelfDao(): BookShelfDao
    abstract fun shelfDao(): ShelfDao
    abstract fun extendBookShelfDao(): ExtendBookShelfDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun downloadDao(): DownloadDao
    abstract fun userDao(): UserDao
    abstract fun orderDao(): OrderDao
    abstract fun skuDao(): SkuDao
    abstract fun popupActDao(): PopupActDao
    abstract fun historyOpDao(): HistoryOpDao
    abstract fun chapterSubscriptionDao(): ChapterSubscriptionDao
    abstract fun subscriptionDao(): SubscriptionDao
    abstract fun autoSubscribeDao(): AutoSubscribeDao
    abstract fun readRecordDao(): ReadRecordDao
    abstract fun readingLogDao(): ReadingLogDao
    abstract fun readingTimeDao(): ReadingTimeDao
    abstract fun userDataDao(): UserDataDao
    abstract fun adsConfigDao(): AdsConfigDao
}
