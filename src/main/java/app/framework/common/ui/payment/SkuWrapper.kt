/*
 * Pairs a product with its optional SKU for purchase clicks.
 */
package app.framework.common.ui.payment

import com.elritix.domain.model.PurchaseProduct

import app.payment.sku.SkuItem

data class SkuWrapper(val product: PurchaseProduct, val sku: SkuItem?)
