/*
 * Upgrades version 5 to 6 by adding userId and indexPosition to library, both 0 on existing rows,
 * and creating history_op.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val db = database
        db.execSQL("alter table library add column `userId` INTEGER NOT NULL default 0")
        db.execSQL("alter table library add column `indexPosition` INTEGER NOT NULL default 0")

        //HistoryOperationEntity
        database
            .execSQL(
                "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER, " +
                    "`bookId` INTEGER NOT NULL, " +
                    "`chapterId` INTEGER NOT NULL," +
                    "`readTime` INTEGER NOT NULL," +
                    "PRIMARY KEY(`id`))"
            )
    }
}
