/*
 * Storage contract for per-user, per-book ReaderGiftEntity records and their last-shown times.
 */
package app.progress

import app.reader.gift.ReaderGiftEntity

interface ProgressStore {
    fun findProgress(userId: Int, bookId: Int): ReaderGiftEntity?
    fun saveProgress(entity: ReaderGiftEntity)
    fun updateTime(userId: Int, lastShowTime: Long)
    fun updateProgress(userId: Int, bookId: Int, lastShowTime: Long)
}
