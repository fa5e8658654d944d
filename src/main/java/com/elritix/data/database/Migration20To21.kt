/*
 * Upgrades version 20 to 21 by adding firstChapterId to library; existing rows get 0.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration20To21 : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val db = database
        db.execSQL("ALTER table library add column `firstChapterId` INTEGER NOT NULL default 0")
    }
}
