/*
 * Stores the received gift config and starts the gift timer.
 */
package app.framework.common.ui.reader

import app.reader.gift2.ReaderGift

class ReaderGiftCallback(private val fragment: ReaderFragment) : (ReaderGift) -> Unit {
  override fun invoke(p1: ReaderGift) {
    // The interval is multiplied by 1000 into giftIntervalMillis, so an interval of 30 gives
    // 30000.
    fragment.giftIntervalMillis = p1.interval * 1000L
    fragment.giftConfig = p1
    fragment.startGiftTimer()
  }
}
