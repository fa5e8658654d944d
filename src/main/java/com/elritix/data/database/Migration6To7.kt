/*
 * Upgrades version 6 to 7 by creating the PopupActEntity table, keyed by id. Each row holds a
 * popup's text, image, link, start and end times, icon and two rectangles stored as text.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database
                .execSQL("CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, " +
                        "`popPosition` INTEGER NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`desc` TEXT NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "`url` TEXT NOT NULL, " +
                        "`startTime` INTEGER NOT NULL, " +
                        "`endTime` INTEGER NOT NULL, " +
                        "`icon` TEXT NOT NULL, " +
                        "`cancelRectF` TEXT NOT NULL, " +
                        "`confirmRectF` TEXT NOT NULL, " +
                        "`displayTime` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))")
    }
}
