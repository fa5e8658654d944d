package com.elritix.data.readergift.database

import androidx.room.RoomDatabase
import giftdao.ReaderGiftDao

/**
 * Room generates the implementation; readerGiftDao hands out the ReaderGiftDao.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun readerGiftDao(): ReaderGiftDao
}
