package app.book.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per book, since the primary key is book_id alone. Column status holds subClassName,
 * while bookStatus is stored in book_status, so SQL must use column names, not property names.
 * Keeping cover in one column needs a Room type converter for BookCover.
 */
@Entity(tableName = BookDbMaster.SHELF_TABLE_NAME, indices = [Index(name = "bookIndex", value = ["book_id", "user_id"], unique = true)])
data class BookShelfEntity(
    var userId: Int = 0,
    @ColumnInfo(name = "section_id")
    var sectionId: Int = 0,

    @ColumnInfo(name = "book_status")
    var bookStatus: Int = 0,

    @ColumnInfo(name = "book_update")
    var bookUpdate: Long = 0L,    //最新章节更新时间

    @ColumnInfo(name = "book_chapter_counts")
    var bookChapters: Int = 0,    //总章节数

    @ColumnInfo(name = "last_chapter_id")
    var lastChapterId: Int = 0,      //最新章节id

    @ColumnInfo(name = "last_chapter_title")
    var lastChapterTitle: String = "",//最新章节标题

    @ColumnInfo(name = "is_give")
    var isGive: Int = 0,           //是否是赠书

    @PrimaryKey
    @ColumnInfo(name = "book_id")
    var bookId: Int = 0,

    @ColumnInfo(name = "name")
    var bookName: String = "",    //书名

    @ColumnInfo(name = "status")
    var subClassName: String = "",

    @ColumnInfo(name = "cover")
    var cover: BookCover? = null,//书封面

    @ColumnInfo(name = "badge_text")
    var badgeText: String = "",    // 角标文字
    @ColumnInfo(name = "badge_color")
    var badgeColor: String = "",   // 角标颜色

    @ColumnInfo(name = "t_id")
    var tId: String = "" ,
    @ColumnInfo(name = "folder_name")
    var folderName: String = "" ,      //文件夹标签
    @ColumnInfo(name = "order_file")
    var orderFile: Float = 0F ,      //文件夹排序
    @ColumnInfo(name = "order")
    var order: Float = 0F ,      //总排序
    @ColumnInfo(name = "top")
    var top: Int = 0 ,      //置顶
    @ColumnInfo(name = "create_time")
    var createTime: Long = 0L ,      //创建时间

    @ColumnInfo(name = "book_update_state")
    var bookUpdateState: Boolean = false ,

)
