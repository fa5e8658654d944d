package data.readergift

import com.airbnb.epoxy.a_2
import com.elritix.data.readergift.database.AppDatabase

import kotlin.jvm.internal.Ref

import app.support.cache.LocalStore as ReaderGiftRepository

class ReaderGiftCleanupTask(
    private val repository: ReaderGiftRepository,
    private val userId: Int,
    private val bookId: Int,
    private val remain: Ref.BooleanRef
) : Runnable {

    /**
     * Counts one show down for the book, then for the user's total (the bookId 0 row), each
     * stamped with the current time.
     */
    override fun run() {
        ((repository.databaseProvider as a_2).a as AppDatabase).readerGiftDao()
            .updateShow(userId, bookId, System.currentTimeMillis())
        ((repository.databaseProvider as a_2).a as AppDatabase).readerGiftDao()
            .updateLastShowTime(userId, System.currentTimeMillis())

        val gift = ((repository.databaseProvider as a_2).a as AppDatabase).readerGiftDao().getGift(userId, bookId)
        // The row stored under book id 0 supplies totalShowNum.
        val totalGift = ((repository.databaseProvider as a_2).a as AppDatabase).readerGiftDao().getGift(userId, 0)
        // Missing rows count as zero, so remain is true only when both counts are positive.
        remain.element = (gift?.showBookNum ?: 0) > 0 && (totalGift?.totalShowNum ?: 0) > 0
    }
}
