package mapper

import app.reader.gift.ReaderGiftEntity
import app.reader.gift2.ReaderGift

/** Maps app models to the rows the local databases store. */
object EntityMapper {
    fun toReaderGiftEntity(gift: ReaderGift): ReaderGiftEntity = ReaderGiftEntity(
        userId = gift.userId,
        bookId = gift.bookId,
        showBookNum = gift.showBookNum,
        totalShowNum = gift.totalShowNum,
        lastShowTime = gift.lastShowTime,
        dedicatedPremium = gift.dedicatedPremium,
        interval = gift.interval
    )
}
