/*
 * Upgrades version 7 to 8 by adding favTime to library and rebuilding the extend_book view over
 * it.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val db = database
        db.execSQL("alter table library add column `favTime` INTEGER NOT NULL default 0")
        // SQLite cannot alter a view, so it is dropped and recreated; this statement fails if no
        // such view exists.
        db.execSQL("DROP VIEW `extend_book`")
        db.execSQL(
            "CREATE VIEW `extend_book` AS select * from library " +
                    "inner join book on library.bookId =book.bookId"
        )
    }
}
