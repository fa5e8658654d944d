/*
 * Keeps the download progress of a user's books: insert writes or replaces a whole row,
 * updateReadingTime rewrites the progress fields of a row that already exists, and the get and
 * observe queries read rows back, lists newest update first.
 */
package app.reader.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.book.entity.DownloadEntity
import io.reactivex.Flowable

/**
 * Chapter downloads (table download), one row per book and user.
 */
@Dao
interface DownloadDao {
    /**
     * REPLACE makes a second insert with the same primary key overwrite the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DownloadEntity)

    @Query("DELETE FROM download WHERE bookId = :bookId AND userId = :userId")
    fun delete(bookId: Int, userId: Int)

    @Query("SELECT * FROM download WHERE userId = :userId ORDER BY updateTime DESC")
    fun getDownloads(userId: Int): List<DownloadEntity>

    /**
     * LIMIT 1 with a nullable result: null when the user has no row for the book.
     */
    @Query("SELECT * FROM download WHERE userId = :userId AND bookId = :bookId LIMIT 1")
    fun getDownload(userId: Int, bookId: Int): DownloadEntity?

    @Query("UPDATE download SET chapterId = :chapterId, downloadedChapterNum = :downloadedChapterNum, updateTime = :updateTime, downloadingChapterNum = :downloadingChapterNum WHERE userId = :userId AND bookId = :bookId")
    fun updateReadingTime(userId: Int, bookId: Int, chapterId: Int, downloadedChapterNum: Int, updateTime: Long, downloadingChapterNum: Int)

    /**
     * Room re-emits after each change to the download table; a Flowable of a single non-null
     * entity emits nothing while no row matches.
     */
    @Query("SELECT * FROM download WHERE bookId = :bookId AND userId = :userId LIMIT 1")
    fun observe(bookId: Int, userId: Int): Flowable<DownloadEntity>

    @Query("SELECT * FROM download WHERE userId = :userId ORDER BY updateTime DESC")
    fun observeAll(userId: Int): Flowable<List<DownloadEntity>>
}
