package app.reader.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.book.entity.BookShelfEntity

/**
 * The shelf (table book_shelf). A book row has its bookId and tId "<bookId>"; a folder row has
 * bookId 0 and tId = folderName = the folder's name; books in a folder carry its name in
 * folderName. order places the top-level entries and orderFile the books inside a folder, higher
 * first; top 1 pins an entry and top 2 marks the folder new books go to.
 */
@Dao
abstract class BookShelfDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: BookShelfEntity)

    @Query("SELECT * FROM book_shelf")
    abstract fun getAll(): List<BookShelfEntity>

    @Query("SELECT * FROM book_shelf WHERE userId = :userId")
    abstract fun getBooks(userId: Int): List<BookShelfEntity>

    @Query("SELECT * FROM book_shelf WHERE userId = :userId AND bookId > 0 ORDER BY top DESC, `order` DESC")
    abstract fun allShelfBook(userId: Int): List<BookShelfEntity>

    @Query("SELECT * FROM book_shelf WHERE userId = :userId AND tId = :tId AND bookId > 0 LIMIT 1")
    abstract fun getByBookId(userId: Int, tId: String): BookShelfEntity?

    @Query("SELECT * FROM book_shelf WHERE userId = :userId AND tId = :tId AND bookId = 0 LIMIT 1")
    abstract fun getByFolder(userId: Int, tId: String): BookShelfEntity?

    @Query("SELECT COUNT(*) FROM book_shelf WHERE userId = :userId AND bookId > 0")
    abstract fun getShelfCount(userId: Int): Int?

    @Query("SELECT COALESCE(MAX(orderFile), 0) FROM book_shelf WHERE userId = :userId")
    abstract fun getOrder(userId: Int): Float

    @Query("SELECT COALESCE(MAX(`order`), 0) FROM book_shelf WHERE userId = :userId")
    abstract fun getMaxOrder(userId: Int): Float

    @Query("SELECT COALESCE(MAX(`order`), 0) FROM book_shelf WHERE userId = :userId")
    abstract fun getMaxSort(userId: Int): Float

    @Query("SELECT folderName FROM book_shelf WHERE userId = :userId AND bookId = 0 AND top = 2 LIMIT 1")
    abstract fun getFolderName(userId: Int): String?

    // Entries of the top level: books outside folders and the folder rows.
    @Query("SELECT * FROM book_shelf WHERE userId = :userId AND (folderName = '' OR bookId = 0) ORDER BY `order` DESC")
    abstract fun getShelfEntries(userId: Int): List<BookShelfEntity>

    // Rows inside folders, in folder order.
    @Query("SELECT * FROM book_shelf WHERE userId = :userId AND folderName != '' ORDER BY orderFile DESC")
    abstract fun getShelfBooks(userId: Int): List<BookShelfEntity>

    @Query("UPDATE book_shelf SET `order` = :order, orderFile = :orderFile WHERE userId = :userId AND bookId = :bookId")
    abstract fun updateOrder(userId: Int, bookId: Int, order: Float, orderFile: Float)

    @Query("UPDATE book_shelf SET `order` = :order WHERE tId = :tId AND userId = :userId")
    abstract fun updateEntrySort(order: Float, tId: String, userId: Int)

    @Query("UPDATE book_shelf SET orderFile = :orderFile WHERE tId = :tId AND userId = :userId AND bookId > 0")
    abstract fun updateBookSort(orderFile: Float, tId: String, userId: Int)

    @Query("UPDATE book_shelf SET orderFile = :orderFile WHERE tId = :tId AND folderName = :folderName AND userId = :userId")
    abstract fun updateFolderBookSort(orderFile: Float, tId: String, folderName: String, userId: Int)

    @Query("SELECT * FROM book_shelf WHERE userId = :userId ORDER BY `order`")
    abstract fun getBooksByOrder(userId: Int): List<BookShelfEntity>

    @Query("UPDATE book_shelf SET `order` = :order WHERE userId = :userId AND tId = :tId AND bookId = :bookId AND folderName = :folderName")
    abstract fun setOrder(userId: Int, tId: String, bookId: Int, folderName: String, order: Float)

    // Renumbers order 1, 2, 3 ... in the present order, so the values stay small.
    @Transaction
    open fun normalizeOrder(userId: Int) {
        getBooksByOrder(userId).forEachIndexed { index, row ->
            setOrder(userId, row.tId, row.bookId, row.folderName, (index + 1).toFloat())
        }
    }

    /**
     * Writes inside runInTransaction are seen by later reads of the same transaction at once, and
     * the transaction commits when the block ends, so there is nothing left to do here.
     */
    open fun commit() {
    }

    @Query("UPDATE book_shelf SET folderName = :folderName, orderFile = :orderFile WHERE tId = :tId AND userId = :userId AND bookId > 0")
    abstract fun addToFolder(folderName: String, tId: String, userId: Int, orderFile: Float)

    @Query("DELETE FROM book_shelf WHERE userId = :userId AND bookId = :bookId")
    abstract fun deleteBook(userId: Int, bookId: Int)

    @Query("DELETE FROM book_shelf WHERE userId = :userId AND bookId = :bookId")
    abstract fun removeBook(userId: Int, bookId: Int)

    @Query("DELETE FROM book_shelf WHERE userId = :userId AND bookId = :bookId")
    abstract fun deleteShelfBook(userId: Int, bookId: Int)

    @Query("DELETE FROM book_shelf WHERE userId = :userId AND bookId = 0 AND tId = :folderName")
    abstract fun deleteFolder(userId: Int, folderName: String)

    // Books of the folder go back to the top level.
    @Query("UPDATE book_shelf SET folderName = '' WHERE userId = :userId AND folderName = :folderName AND bookId > 0")
    abstract fun moveOutOfFolder(userId: Int, folderName: String)

    @Query("UPDATE book_shelf SET top = 0 WHERE userId = :userId AND bookId = 0 AND top = 2")
    abstract fun clearDefaultFolder(userId: Int)

    @Query("UPDATE book_shelf SET top = 2 WHERE userId = :userId AND bookId = 0 AND tId = :folderName")
    abstract fun markDefaultFolder(userId: Int, folderName: String)

    // Makes folderName the folder that getFolderName returns (the one new books go to).
    @Transaction
    open fun setFolderName(userId: Int, folderName: String) {
        clearDefaultFolder(userId)
        markDefaultFolder(userId, folderName)
    }

    @Query("UPDATE book_shelf SET folderName = :folderName WHERE userId = :userId AND folderName = :oldFolderName")
    abstract fun renameFolderRows(folderName: String, oldFolderName: String, userId: Int)

    @Query("UPDATE book_shelf SET tId = :folderName WHERE userId = :userId AND bookId = 0 AND tId = :oldFolderName")
    abstract fun renameFolderId(folderName: String, oldFolderName: String, userId: Int)

    @Transaction
    open fun renameFolder(folderName: String, oldFolderName: String, userId: Int) {
        renameFolderRows(folderName, oldFolderName, userId)
        renameFolderId(folderName, oldFolderName, userId)
    }
}
