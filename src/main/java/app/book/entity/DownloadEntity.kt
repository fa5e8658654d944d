package app.book.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed by user and book together, so each user has at most one download row per book.
 */
@Entity(
    tableName = BookDbMaster.DOWNLOAD_NAME, primaryKeys = [
        "bookId",
        "userId"
    ]
)
/**
 * Columns carry the property names (cover is column vert, through a Room type converter for
 * BookCover), as the migrations to versions 22 and 23 create them.
 */
data class DownloadEntity(
    @JvmField
    var userId: Int = 0,
    @JvmField
    var bookId: Int = 0,
    @JvmField
    var bookName: String = "",
    @JvmField
    var subClassName: String = "",
    @ColumnInfo(name = "vert")          //书籍封面
    @JvmField
    var cover: BookCover? = null,
    @JvmField
    var downloadState: Int = 0,
    @JvmField
    var downloadedChapterNum: Int = 0,//已下载章节数
    @JvmField
    var chapterId: Int = 0 ,

    @JvmField
    var updateTime: Long = 0L ,//更新时间

    @JvmField
    var downloadingChapterNum: Int = 0,
)
