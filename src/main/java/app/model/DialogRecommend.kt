/*
 * Groups a payment message, banner, store recommendations, event list and prizes with several tip
 * strings and a first-open flag.
 */
package app.model

/**
 * The first four properties are nullable, while the tip strings, flag and prizeList are not.
 */
data class DialogRecommend(
    val result: PaymentMessage?,
    val banner: DialogRecommendBanner?,
    val recommends: StoreRecommend?,
    val event: DialogEventList?,
    val firstOpenTips: String,
    val openTips: String,
    val upgradeSuccessTips: String,
    val isFirstOpen: Boolean,
    val signTips: String,
    val prizeList: List<PrizeItem>
)
