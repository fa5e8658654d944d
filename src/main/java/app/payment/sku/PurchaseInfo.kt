package app.payment.sku

/**
 * The channel value matches the "googleplay" key that PlatformFactory uses for Google Play.
 */
data class PurchaseInfo(
  val skuId: String,
  val purchaseToken: String,
  val orderId: String,
  val channel: String,
  val isAcknowledge: Boolean
) {
  // The channel is always Google Play for purchases created this way.
  constructor(
    skuId: String,
    purchaseToken: String,
    orderId: String,
    isAcknowledge: Boolean
  ) : this(skuId, purchaseToken, orderId, "googleplay", isAcknowledge)
}
