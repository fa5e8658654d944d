/*
 * Rebuilds library with a composite key of bookId and uid. Old rows are copied for every stored
 * user, or with uid 0 when no user exists. The migration then creates the bookmark table with a
 * unique index over book, chapter, position and user.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 *  1、library===>如果存在注册用户，绑定已有用户
 *  2、shelf_op、history_op===>添加uid字段
 */
class Migration12To13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        //为图书操作表添加uid列
        database.execSQL("alter table shelf_op add column `uid` INTEGER NOT NULL default 0")
        //为阅读记录操作表添加uid列
        database.execSQL("alter table history_op add column `uid` INTEGER NOT NULL default 0")

        // SQLite cannot change a primary key in place, so the old table is renamed, rebuilt and
        // copied back.
        database.execSQL("alter table library RENAME TO temp_library")

        database.execSQL("CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`readTime` INTEGER NOT NULL,`favorite` INTEGER NOT NULL,`autoSubscribe` INTEGER NOT NULL,`favTime` INTEGER NOT NULL,`isGive` INTEGER NOT NULL,`uid` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`bookId`,'uid'))")
        //更新数据  更新(这部分实质性迁移，如果在不存在用户的情况下，默认为0)
        val cursor = database.query("select * from user order by lastLoginTime desc")
        // The cursor is used only for its row count; its ordering does not affect which rows are
        // copied.
        if (cursor.count > 0) {
            // The cross join copies every old row once per user: 3 library rows and 2 users give 6
            // rows, one for each bookId and uid pair.
            database.execSQL("insert or replace into library select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive, uid  from temp_library,(select uid from user)")
        } else {
            // With no user, uid takes its column default of 0.
            database.execSQL("insert or replace into library (bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive) select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive from temp_library")
        }

        cursor.close()

        database.execSQL("DROP TABLE temp_library")

        //创建书签表
        database.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL ,`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`markDesc` TEXT NOT NULL,`createTime` INTEGER NOT NULL,`userId` INTEGER NOT NULL,PRIMARY KEY(`id`))")
        //添加唯一索引
        database.execSQL("CREATE UNIQUE INDEX bookmarkIndex on bookmark (bookId, chapterId, chapterPosition, userId)")
    }
}
