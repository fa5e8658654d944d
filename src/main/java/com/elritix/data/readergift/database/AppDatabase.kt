package com.elritix.data.readergift.database

import androidx.room.RoomDatabase
import app.progress.ProgressStore

/**
 * Room generates the implementation; readerGiftDao hands out the ProgressStore.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun readerGiftDao(): ProgressStore
}
