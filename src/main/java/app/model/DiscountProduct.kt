/*
 * Read-only record of one skuId's price, rank, privilege and image data.
 */
package app.model

/**
 * price is an Int, while averageReduction is kept as a String and is not parsed here.
 */
data class DiscountProduct(
    val skuId: String,
    val currencyCode: String,
    val coinName: String,
    val price: Int,
    val averageReduction: String,
    val ruleDesc: String,
    val discountRank: List<DiscountRank>,
    val imageUrl: String,
    val privileges: List<Privilege>,
    val images: List<String>
)
