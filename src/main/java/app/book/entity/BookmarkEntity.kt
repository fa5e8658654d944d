package app.book.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/*
 * 书签
 * */
@Entity(tableName = BookDbMaster.MARK_TABLE_NAME)
data class BookmarkEntity(
    var bookId: Int = 0, //bookId
    var chapterId: Int = 0, //chapterId
    var chapterPosition: Int = 0, //当前章节位置
    var indexPosition: Int = 0,//index
    var chapterTitle: String = "",
    var markDesc: String = "",//书签描述
    var createTime: Long = 0L,
    var userId: Int = 0
) {
    /**
     * Room assigns id on insert when it is 0. Declared outside the constructor, so equals,
     * hashCode and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
