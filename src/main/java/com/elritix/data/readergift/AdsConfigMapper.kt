/*
 * Turns the server's ad config into a ReaderGift for one user and book, merging it with stored
 * entities and writing the result back. When the config has no "reader_gift" entry, it converts
 * the local entity and writes nothing. Otherwise it caps the per-book and total show counts by any
 * values stored today. It then persists a total-count entry and the per-book entry, both stamped
 * with the current time, so entities read back later the same day take the capped branch.
 */
package com.elritix.data.readergift

import android.text.format.DateUtils
import app.support.cache.LocalStore
import com.elritix.data.readergift.network.model.ReaderGiftAdsConfigsModel
import app.reader.gift2.ReaderGift
import app.reader.gift.ReaderGiftEntity
import mapper.EntityMapper

internal class AdsConfigMapper(
    private val local: ReaderGiftEntity?,
    private val lastShowData: ReaderGiftEntity?,
    private val repository: ReaderGiftDataRepository,
    private val userId: Int,
    private val bookId: Int
) : (ReaderGiftAdsConfigsModel) -> ReaderGift? {
    override fun invoke(ads: ReaderGiftAdsConfigsModel): ReaderGift? {
        val model = ads.ads["reader_gift"]
        return if (model == null) {
            // Returns null when neither the config entry nor a local entity exists.
            local?.let {
                ReaderGift(
                    userId = it.userId,
                    bookId = it.bookId,
                    showBookNum = it.showBookNum,
                    totalShowNum = it.totalShowNum,
                    lastShowTime = it.lastShowTime,
                    dedicatedPremium = it.dedicatedPremium,
                    interval = it.interval
                )
            }
        } else {
            // A missing entity falls back to time 0, which is never today, so the server value is
            // used; the same holds for lastShowData on the next line.
            val isLocalShowBook: Boolean = DateUtils.isToday(local?.lastShowTime ?: 0L)
            val isLocalShowTotal: Boolean = DateUtils.isToday(lastShowData?.lastShowTime ?: 0L)
            val book = if (isLocalShowBook) {
                // Within one day the stored count can only be lowered by the server: stored 2 and
                // server 3 give 2, stored 5 and server 3 give 3.
                Math.min(local?.showBookNum ?: model.showBookNum, model.showBookNum)
            } else {
                model.showBookNum
            }
            val total = if (isLocalShowTotal) {
                Math.min(lastShowData?.totalShowNum ?: model.showNum, model.showNum)
            } else {
                model.showNum
            }
            // Entry with book id 0 keeps the user's total show count
            (repository.dataSource.e as LocalStore).persist(
                EntityMapper.toReaderGiftEntity(
                    ReaderGift(
                        userId = userId,
                        bookId = 0,
                        showBookNum = 0,
                        totalShowNum = total,
                        lastShowTime = System.currentTimeMillis(),
                        dedicatedPremium = 0,
                        interval = 0
                    )
                )
            )
            ReaderGift(
                userId = userId,
                bookId = bookId,
                showBookNum = book,
                totalShowNum = total,
                lastShowTime = System.currentTimeMillis(),
                dedicatedPremium = model.dedicatedPremium,
                interval = model.interval
            ).also {
                repository.dataSource.e.persist(EntityMapper.toReaderGiftEntity(it))
            }
        }
    }
}
