/*
 * Stores one bookmark per reading position, the place a user marked in a chapter with its title
 * and note; the unique index allows only one row for each book, chapter, position and user.
 */
package app.book.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/*
 * 书签
 * */
@Entity(tableName = BookDbMaster.MARK_TABLE_NAME, indices = [Index(name = "bookmarkIndex", value = ["bookId", "chapterId", "chapterPosition", "userId"], unique = true)])
data class BookmarkEntity(
    @JvmField
    var bookId: Int = 0, //bookId
    @JvmField
    var chapterId: Int = 0, //chapterId
    @JvmField
    var chapterPosition: Int = 0, //当前章节位置
    @JvmField
    var indexPosition: Int = 0,//index
    @JvmField
    var chapterTitle: String = "",
    @JvmField
    var markDesc: String = "",//书签描述
    @JvmField
    var createTime: Long = 0L,
    @JvmField
    var userId: Int = 0
) {
    /**
     * Declared in the class body, so id is left out of the constructor, equals, hashCode and copy;
     * Room assigns it on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var id: Int = 0
}
