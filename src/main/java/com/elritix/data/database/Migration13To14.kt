/*
 * Adds badgeText and badgeColor to library, both defaulting to empty text, then rebuilds
 * extend_book as a join of library and book.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration13To14 : Migration(13, 14) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Library表 徽章文字
        db.execSQL("alter table library add column `badgeText` TEXT NOT NULL default ''")
        // Library表 徽章颜色
        db.execSQL("alter table library add column `badgeColor` TEXT NOT NULL default ''")
        // 创建ExtendBook视图
        db.execSQL("DROP VIEW `extend_book`")
        // Only library rows that have a matching book row appear in the view.
        db.execSQL("CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId")
    }
}
