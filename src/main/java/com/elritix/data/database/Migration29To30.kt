/*
 * Upgrades version 29 to 30 by adding isVipPreempt to book; existing rows get 0.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration29To30 : Migration(29, 30) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val db = database
        db.execSQL("alter table book add column `isVipPreempt` INTEGER NOT NULL default 0")
    }
}
