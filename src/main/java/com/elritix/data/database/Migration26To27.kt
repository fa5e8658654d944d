/*
 * Upgrades version 26 to 27 by adding advertisType and nextAdIntervalTime to ads_config; existing
 * rows get 0 for both.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration26To27 : Migration(26, 27) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val db = database
        db.execSQL("ALTER table ads_config add column `advertisType` INTEGER NOT NULL default 0")
        db.execSQL("ALTER table ads_config add column `nextAdIntervalTime` INTEGER NOT NULL default 0")
    }
}
