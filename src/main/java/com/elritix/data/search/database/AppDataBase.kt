/*
 * Abstract Room database whose only member hands out a SearchHistoryDao.
 */
package com.elritix.data.search.database

import androidx.room.RoomDatabase
import app.searchhistory.SearchHistoryDao

abstract class AppDataBase : RoomDatabase() {
    abstract fun searchDao(): SearchHistoryDao
}
