package app.book.entity

/**
 * Not a table. It pairs a BookEntity with the reading-record fields of BookLibraryEntity, so the
 * two must change together.
 */
data class ExtendBookEntity(
    var book: BookEntity,
    val bookId: Int,                //BookId
    var chapterId: Int,             //chapterId
    var chapterPosition: Int,       //当前章节位置
    var indexPosition: Int,         //index
    var chapterTitle: String,      //最后阅读章节标题
    var readTime: Long,             //最后阅读时间
    var favorite: Boolean,          //加入书架
    var autoSubscribe: Boolean,    //自动订阅
    var favTime: Long ,             //加入时间
    var isGive: Int,             //是否赠送
    var uid: Int,
    var badgeText: String,      // 角标文字
    var badgeColor: String,     // 角标颜色
    var firstChapterId: Int      //第一章
)
