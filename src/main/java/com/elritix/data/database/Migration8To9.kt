/*
 * Upgrades version 8 to 9 by adding isGive to library; existing rows get 0.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val db = database
        db.execSQL("alter table library add column `isGive` INTEGER NOT NULL default 0")
    }
}
