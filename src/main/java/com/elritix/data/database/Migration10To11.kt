/*
 * One ALTER adds a non-null FLOAT score to book; rows already stored get 0, which meets the
 * constraint.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * book表添加score字段
 */
class Migration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table book add column `score` FLOAT NOT NULL default '0'")
    }
}
