package app.book.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One row per book or folder (a folder row has bookId 0 and its name as tId), keyed as the
 * migration to version 20 creates the table. Columns carry the property names; cover is kept in
 * column vert through a Room type converter for BookCover.
 */
@Entity(tableName = BookDbMaster.SHELF_TABLE_NAME, primaryKeys = ["tId", "bookId", "folderName", "userId"])
data class BookShelfEntity(
    @JvmField
    var userId: Int = 0,
    @JvmField
    var sectionId: Int = 0,

    @JvmField
    var bookStatus: Int = 0,

    @JvmField
    var bookUpdate: Long = 0L,    //最新章节更新时间

    @JvmField
    var bookChapters: Int = 0,    //总章节数

    @JvmField
    var lastChapterId: Int = 0,      //最新章节id

    @JvmField
    var lastChapterTitle: String = "",//最新章节标题

    @JvmField
    var isGive: Int = 0,           //是否是赠书

    @JvmField
    var bookId: Int = 0,

    @JvmField
    var bookName: String = "",    //书名

    @JvmField
    var subClassName: String = "",

    @ColumnInfo(name = "vert")
    @JvmField
    var cover: BookCover? = null,//书封面

    @JvmField
    var badgeText: String = "",    // 角标文字
    @JvmField
    var badgeColor: String = "",   // 角标颜色

    @JvmField
    var tId: String = "" ,
    @JvmField
    var folderName: String = "" ,      //文件夹标签
    @JvmField
    var orderFile: Float = 0F ,      //文件夹排序
    @JvmField
    var order: Float = 0F ,      //总排序
    @JvmField
    var top: Int = 0 ,      //置顶
    @JvmField
    var createTime: Long = 0L ,      //创建时间

    @JvmField
    var bookUpdateState: Boolean = false ,

)
