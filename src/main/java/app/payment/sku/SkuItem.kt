/*
 * Describes one purchasable SKU, with its price both as text and in micros.
 */
package app.payment.sku

data class SkuItem(
  val id: String,
  val currency: String,
  val price: String,
  val microsPrice: Long
)
