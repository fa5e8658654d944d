/*
 * Upgrades version 28 to 29 by adding loopUnit and loopNum to ads_config; existing rows get an
 * empty string and 0.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration28To29 : Migration(28, 29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val db = database
        db.execSQL("ALTER table ads_config add column `loopUnit` TEXT NOT NULL default ''")
        db.execSQL("ALTER table ads_config add column `loopNum` INTEGER NOT NULL default 0")
    }
}
