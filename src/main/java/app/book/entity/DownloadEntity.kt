package app.book.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed by user and book together, so each user has at most one download row per book.
 */
@Entity(
    tableName = BookDbMaster.DOWNLOAD_NAME, primaryKeys = [
        "user_id",
        "book_id"
    ]
)
/**
 * Column status holds subClassName, and cover needs a Room type converter for BookCover.
 */
data class DownloadEntity(
    @ColumnInfo(name = "user_id")
    var userId: Int = 0,
    @ColumnInfo(name = "book_id")
    var bookId: Int = 0,
    @ColumnInfo(name = "book_name")
    var bookName: String = "",
    @ColumnInfo(name = "status")
    var subClassName: String = "",
    @ColumnInfo(name = "cover")          //书籍封面
    var cover: BookCover? = null,
    @ColumnInfo(name = "download_state")    //下载状态
    var downloadState: Int = 0,
    @ColumnInfo(name = "download_chapter_count")   //下载进度
    var downloadedChapterNum: Int = 0,//已下载章节数
    @ColumnInfo(name = "chapter_id")
    var chapterId: Int = 0 ,

    @ColumnInfo(name = "update_time")
    var updateTime: Long = 0L ,//更新时间

    @ColumnInfo(name = "downloading_chapter_count")
    var downloadingChapterNum: Int = 0,
)
