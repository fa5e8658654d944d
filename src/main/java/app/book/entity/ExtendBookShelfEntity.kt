/*
 * Pairs a shelf row with the reading progress for that book.
 */
package app.book.entity

import androidx.room.Embedded

data class ExtendBookShelfEntity(
    @Embedded
    var bookShelf: BookShelfEntity,
    var chapterId: Int,             //chapterId
    var chapterPosition: Int,       //当前章节位置
    var indexPosition: Int,         //index
    var chapterTitle: String?,      //最后阅读章节标题
    var readTime: Long,             //最后阅读时间
    var favorite: Boolean,          //加入书架
    var autoSubscribe: Boolean,     //自动订阅
    var favTime: Long             //加入时间
)
