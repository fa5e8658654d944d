/*
 * Room database that exposes the PageStore DAO used for dialog show-time rows.
 */
package com.elritix.data.useraction.database

import androidx.room.RoomDatabase
import app.pagecache.PageStore

abstract class AppDatabase : RoomDatabase() {
    abstract fun getUserActionDao(): PageStore
}
