/*
 * One ALTER adds a non-null TEXT bookTag to book; existing rows get empty text, so NOT NULL holds.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * book表增加bookTag字段
 */
class Migration11To12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table book add column `bookTag` TEXT NOT NULL default ''")
    }
}
