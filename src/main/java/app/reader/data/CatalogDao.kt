package app.reader.data

import androidx.room.Dao
import androidx.room.Query

@Dao
interface CatalogDao {
    // Records what a fetched catalog says of the stored book: chapter count, last chapter and
    // when it was fetched (epoch seconds).
    @Query("UPDATE book SET chapterCount = :chapterCount, lastChapterId = :lastChapterId, lastChapterTitle = :lastChapterTitle, chapterLatestUpdate = :updateTime WHERE bookId = :bookId")
    fun updateChapterCatalog(bookId: Int, chapterCount: Int, lastChapterId: Int, lastChapterTitle: String, updateTime: Long)
}
