package app.book.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/*
 * 阅读记录
 * */
@Entity(tableName = BookDbMaster.LIB_TABLE_NAME)
data class BookLibraryEntity(
    @PrimaryKey
    var bookId: Int = 0,               //bookId
    var chapterId: Int = 0,            //chapterId
    var chapterPosition: Int = 0,      //当前章节位置
    var indexPosition: Int = 0,        //index
    var chapterTitle: String = "",      //最后阅读章节标题
    var readTime: Long = 0,            //最后阅读时间
    var favorite: Boolean = false,     //加入书架
    var autoSubscribe: Boolean = false,//自动订阅
    var favTime: Long = 0,             //加入时间
    var isGive: Int = 0,               //是否赠送
    var uid: Int = 0,
    var badgeText: String = "",      // 角标文字
    var badgeColor: String = "",     // 角标颜色
    var firstChapterId: Int = 0        //第一章
)
