/*
 * Room entity for the book table that holds one book's catalogue data: title, author, cover,
 * category, chapter progress, counts, update times and VIP flags. Every constructor parameter has
 * a default, so Kotlin also generates a no-argument constructor, and the fields can be filled in
 * afterwards. The early fields are mutable, while the later ones, from score onward, are fixed
 * once the object is built.
 */
package app.book.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "book")
data class BookEntity(
    @PrimaryKey
    @JvmField
    var bookId: Int = 0,
    @JvmField
    var name: String = "",
    @JvmField
    var chapterCount: Int = 0,
    @JvmField
    var authorName: String = "",
    @JvmField
    var authorId: Int = 0,
    @ColumnInfo(name = "vert")
    @JvmField
    var cover: BookCover? = null,
    @JvmField
    var caption: String = "",
    @JvmField
    var shortCaption: String = "",
    @JvmField
    var category: String = "",
    @JvmField
    var subcategory: String = "",
    @JvmField
    var lastChapterId: Int = 0,
    @JvmField
    var lastChapterTitle: String = "",
    @JvmField
    var chapterUpdateTime: Long = 0,
    @JvmField
    var voteNumber: Int = 0,
    @JvmField
    var readNumber: Int = 0,
    @JvmField
    var status: Int = 0,
    @JvmField
    var label: String = "",
    @JvmField
    var tags: String = "",
    @JvmField
    var wordCount: Int = 0,
    @JvmField
    var sectionId: Int = 0,
    @JvmField
    var entireSubscribe: Boolean = false,
    @JvmField
    var bookUpdateTime: Long = 0L,
    @JvmField
    var chapterLatestUpdate: Long = 0L,
    @JvmField
    var evaluation: String = "",
    @JvmField
    var bookUpdateState: Boolean = false,
    @JvmField
    val score: Float = 0f,
    @JvmField
    val bookTag: String = "",
    @JvmField
    val createTime: Long = 0L,
    @JvmField
    val copyright: String = "",
    @JvmField
    val isOriginal: Int = 0,
    @JvmField
    val ageClass: String = "",
    @JvmField
    val authorHomeLink: String = "",
    @JvmField
    val totalPv: String = "0", // TODO: Not sure the data type
    @JvmField
    val vipBookLabel: Int = 0,
    @JvmField
    val bookVip: Int = 0,
    @JvmField
    val isVipPreempt: Int = 0, // TODO: Not sure the data type
)
