package app.book.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A library row with its book, what the extend_book view joins. Room loads it; toExtendBook gives
 * the ExtendBookEntity the callers use (null when the book row is missing, as the inner join drops
 * it).
 */
class LibraryWithBook {
    @Embedded
    @JvmField
    var library: BookLibraryEntity = BookLibraryEntity()

    @Relation(parentColumn = "bookId", entityColumn = "bookId")
    @JvmField
    var book: BookEntity? = null

    fun toExtendBook(): ExtendBookEntity? = book?.let {
        ExtendBookEntity(
            it, library.bookId, library.chapterId, library.chapterPosition, library.indexPosition,
            library.chapterTitle, library.readTime, library.favorite, library.autoSubscribe,
            library.favTime, library.isGive, library.uid, library.badgeText, library.badgeColor,
            library.firstChapterId
        )
    }
}
