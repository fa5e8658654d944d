package app.book.entity

import androidx.room.Entity

/*
 * 阅读记录
 * */
@Entity(tableName = BookDbMaster.LIB_TABLE_NAME, primaryKeys = ["bookId", "uid"])
data class BookLibraryEntity(
    @JvmField
    var bookId: Int = 0,               //bookId
    @JvmField
    var chapterId: Int = 0,            //chapterId
    @JvmField
    var chapterPosition: Int = 0,      //当前章节位置
    @JvmField
    var indexPosition: Int = 0,        //index
    @JvmField
    var chapterTitle: String = "",      //最后阅读章节标题
    @JvmField
    var readTime: Long = 0,            //最后阅读时间
    @JvmField
    var favorite: Boolean = false,     //加入书架
    @JvmField
    var autoSubscribe: Boolean = false,//自动订阅
    @JvmField
    var favTime: Long = 0,             //加入时间
    @JvmField
    var isGive: Int = 0,               //是否赠送
    @JvmField
    var uid: Int = 0,
    @JvmField
    var badgeText: String = "",      // 角标文字
    @JvmField
    var badgeColor: String = "",     // 角标颜色
    @JvmField
    var firstChapterId: Int = 0        //第一章
)
