package app.framework.common.ui.reader

import app.reader.gift2.LogEntry
import app.reader.gift2.ReaderGift

// The reader gift's values under the names the reader reads: times is the book's remaining
// show count, vouchers the dedicated premium one watched ad gives.
val ReaderGift.times: Int get() = showBookNum

val ReaderGift.vouchers: Int get() = dedicatedPremium

// A claimed gift: level is the premium given; visible asks for a fresh ad.
val LogEntry.level: Int get() = rewardDedicatedPremium

val LogEntry.visible: Boolean get() = isUpdateVersion
