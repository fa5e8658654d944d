package app.reader.data

import androidx.room.Dao
import androidx.room.Query
import app.book.entity.ExtendBookShelfEntity
import io.reactivex.Flowable

/**
 * Shelf rows with the reading record of the same book and user (what the extend_book_shelf view
 * joins), pinned entries first, then by order, higher first.
 */
@Dao
interface ExtendBookShelfDao {
    // The top level of the shelf: books outside folders and the folder rows.
    @Query("SELECT book_shelf.*, library.chapterId, library.chapterPosition, library.indexPosition, library.chapterTitle, library.readTime, library.favorite, library.autoSubscribe, library.favTime FROM book_shelf LEFT OUTER JOIN library ON book_shelf.bookId = library.bookId AND book_shelf.userId = library.uid WHERE book_shelf.userId = :userId AND (book_shelf.folderName = '' OR book_shelf.bookId = 0) ORDER BY book_shelf.top DESC, book_shelf.`order` DESC")
    fun getShelf(userId: Int): Flowable<List<ExtendBookShelfEntity>>

    // Every row of the user, folders and the books in them too.
    @Query("SELECT book_shelf.*, library.chapterId, library.chapterPosition, library.indexPosition, library.chapterTitle, library.readTime, library.favorite, library.autoSubscribe, library.favTime FROM book_shelf LEFT OUTER JOIN library ON book_shelf.bookId = library.bookId AND book_shelf.userId = library.uid WHERE book_shelf.userId = :userId ORDER BY book_shelf.top DESC, book_shelf.`order` DESC, book_shelf.orderFile DESC")
    fun getShelfAll(userId: Int): Flowable<List<ExtendBookShelfEntity>>

    // The rows of one book (empty when it is not on the shelf).
    @Query("SELECT book_shelf.*, library.chapterId, library.chapterPosition, library.indexPosition, library.chapterTitle, library.readTime, library.favorite, library.autoSubscribe, library.favTime FROM book_shelf LEFT OUTER JOIN library ON book_shelf.bookId = library.bookId AND book_shelf.userId = library.uid WHERE book_shelf.userId = :userId AND book_shelf.bookId = :bookId")
    fun getShelfFavorite(userId: Int, bookId: Int): Flowable<List<ExtendBookShelfEntity>>
}
