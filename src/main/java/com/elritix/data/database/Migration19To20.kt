/*
 * Upgrades the schema from version 19 to 20 and copies favourites into a new shelf table. It adds
 * defaulted columns, creates book_shelf and a view over it, then reads favourite rows from
 * extend_book and inserts one book_shelf row per book. The table must be created before the copy
 * loop, which writes into it.
 */
package com.elritix.data.database

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration19To20 : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val db = database
        // SQLite only accepts a new NOT NULL column when it has a default; existing rows take that
        // default, here 0 or an empty string.
        db.execSQL("ALTER table ads_config add column `totalNum` INTEGER NOT NULL default 0")
        db.execSQL("ALTER table book add column `authorHomeLink` TEXT NOT NULL default ''")
        db.execSQL("ALTER table user add column `followAuthorNumber` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER table ads_config add column `versionId` INTEGER NOT NULL default 0")
        db.execSQL("ALTER table ads_config add column `pageId` INTEGER NOT NULL default 0")

        // The four-column key lets the same book sit in several folders and under several users,
        // while a repeat of all four values is a conflict.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, " +
                    // 书架属性
                    "`sectionId` INTEGER NOT NULL, " + // 合辑id, 0表示不属于
                    "`bookStatus` INTEGER NOT NULL, " +
                    "`bookUpdate` INTEGER NOT NULL, " +
                    "`bookChapters` INTEGER NOT NULL," +
                    "`lastChapterId` INTEGER NOT NULL, " +
                    "`lastChapterTitle` TEXT NOT NULL, " +
                    "`isGive` INTEGER NOT NULL, " +
                    // 书属性
                    "`bookId` INTEGER NOT NULL, " +
                    "`bookName` TEXT NOT NULL, " +
                    "`subClassName` TEXT NOT NULL, " +
                    "`vert` TEXT, " +
                    "`badgeText` TEXT NOT NULL, " +
                    "`badgeColor` TEXT NOT NULL, " +
                    // 文件属性
                    "`tId` TEXT NOT NULL, " + // 文件主键 bookId 或 sectionId
                    "`folderName` TEXT NOT NULL, " + // 目录名
                    "`orderFile` REAL NOT NULL, " + // 同一目录下的文件排序
                    "`order` REAL NOT NULL, " + // 目录排序
                    "`top` INTEGER NOT NULL, " + // 1置顶 0不置顶
                    "`createTime` INTEGER NOT NULL, " + // 合辑文件夹更改时间为当前 bookId 文件夹更改时间为收藏时间
                    "`bookUpdateState` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`tId`,`bookId`,`folderName`,`userId`))"
        )

        // The left outer join keeps shelf rows that have no matching library row; their library
        // columns read as null.
        database.execSQL(
            "CREATE VIEW `extend_book_shelf` AS select * from book_shelf" +
                    " left outer join library on book_shelf.bookId = library.bookId" +
                    " and book_shelf.userId = library.uid"
        )

        // Only favourites of uid 0 are copied, most recently read first, with ties broken by the
        // newer favourite time.
        val cursor =
            db.query("select * from extend_book where favorite = 1 and uid = 0 order by readTime desc, favTime desc")
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                val contentValues = ContentValues()

                // Because the query keeps only uid 0, every copied row gets userId 0.
                contentValues.put(
                    "userId",
                    cursor.getInt(cursor.getColumnIndex("uid"))
                )
                contentValues.put(
                    "sectionId",
                    cursor.getInt(cursor.getColumnIndex("sectionId"))
                )
                // Several source columns are renamed here, e.g. status becomes bookStatus and
                // chapterCount becomes bookChapters.
                contentValues.put(
                    "bookStatus",
                    cursor.getInt(cursor.getColumnIndex("status"))
                )
                contentValues.put(
                    "bookUpdate",
                    cursor.getLong(cursor.getColumnIndex("bookUpdateTime"))
                )
                contentValues.put(
                    "bookChapters",
                    cursor.getInt(cursor.getColumnIndex("chapterCount"))
                )
                contentValues.put(
                    "lastChapterId",
                    cursor.getInt(cursor.getColumnIndex("lastChapterId"))
                )
                contentValues.put(
                    "lastChapterTitle",
                    cursor.getString(cursor.getColumnIndex("lastChapterTitle"))
                )
                contentValues.put(
                    "isGive",
                    cursor.getInt(cursor.getColumnIndex("isGive"))
                )
                contentValues.put(
                    "bookId",
                    cursor.getInt(cursor.getColumnIndex("bookId"))
                )
                contentValues.put(
                    "bookName",
                    cursor.getString(cursor.getColumnIndex("name"))
                )
                contentValues.put(
                    "subClassName",
                    cursor.getString(cursor.getColumnIndex("subcategory"))
                )
                contentValues.put(
                    "vert",
                    cursor.getString(cursor.getColumnIndex("vert"))
                )
                contentValues.put(
                    "badgeText",
                    cursor.getString(cursor.getColumnIndex("badgeText"))
                )
                contentValues.put(
                    "badgeColor",
                    cursor.getString(cursor.getColumnIndex("badgeColor"))
                )

                // Each copied book is its own shelf entry, keyed by its bookId as text rather than
                // by a section.
                contentValues.put(
                    "tId",
                    cursor.getInt(cursor.getColumnIndex("bookId")).toString()
                )
                // An empty folder name places every copied book in the same folder.
                contentValues.put("folderName", "")
                // The zero-based position turns the query order into descending numbers: with 3
                // rows the first gets 3.0, the second 2.0, the third 1.0; the same value goes into
                // both order columns.
                contentValues.put("orderFile", (cursor.count - cursor.position).toFloat())
                contentValues.put("'order'", (cursor.count - cursor.position).toFloat())
                contentValues.put("top", 0)
                // The shelf creation time is taken from the original favourite time, not from the
                // time of this migration.
                contentValues.put(
                    "createTime",
                    cursor.getLong(cursor.getColumnIndex("favTime"))
                )
                contentValues.put(
                    "bookUpdateState",
                    cursor.getInt(cursor.getColumnIndex("bookUpdateState"))
                )

                // Each insert writes one row; the query order sets only the order numbers, not the
                // insert result.
                db.insert("book_shelf", 0, contentValues)
            }
        }
        cursor.close()
    }
}
