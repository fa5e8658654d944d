package data.readergift

import com.airbnb.epoxy.a_2
import com.elritix.data.readergift.database.AppDatabase

import kotlin.jvm.internal.Ref

import repository.ReaderGiftRepository

class ReaderGiftCleanupTask(
    private val repository: ReaderGiftRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val remain: Ref.BooleanRef
) : Runnable {

    /**
     * Marks the chapter's gift shown, then the book's last show time, each stamped with the
     * current time.
     */
    override fun run() {
        ((repository.databaseHolder as a_2).a as AppDatabase).readerGiftDao()
            .updateShow(bookId, chapterId, System.currentTimeMillis())
        ((repository.databaseHolder as a_2).a as AppDatabase).readerGiftDao()
            .updateLastShowTime(bookId, System.currentTimeMillis())

        val gift = ((repository.databaseHolder as a_2).a as AppDatabase).readerGiftDao().getGift(bookId, chapterId)
        // The row stored under chapter id 0 supplies totalShowNum.
        val totalGift = ((repository.databaseHolder as a_2).a as AppDatabase).readerGiftDao().getGift(bookId, 0)
        // Missing rows count as zero, so remain is true only when both counts are positive.
        remain.element = (gift?.showBookNum ?: 0) > 0 && (totalGift?.totalShowNum ?: 0) > 0
    }
}
