/*
 * Room database with one DAO accessor, which Room implements.
 */
package com.elritix.data.comment.database

import androidx.room.RoomDatabase
import commentdao.CommentLikeDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun commentLikeDao(): CommentLikeDao
}
