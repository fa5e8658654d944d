/*
 * Upgrades version 9 to 10 by adding dedicated_premium to user, 0 on existing rows, and creating
 * user_action_show_time.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val db = database
        db.execSQL("alter table user add column `dedicated_premium` INTEGER NOT NULL default 0")

        //UserActionShowTimeEntity
        database
            .execSQL(
                "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, " +
                    "`showTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            )
    }
}
