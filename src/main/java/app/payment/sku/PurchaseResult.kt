/*
 * Reports one purchase attempt, with optional purchase details or an error message and code.
 */
package app.payment.sku

import group.deny.platform_api.payment.model.ActionStatus

data class PurchaseResult(
  val status: ActionStatus,
  val skuId: String,
  val purchaseInfo: PurchaseInfo? = null,
  val errorMsg: String? = null,
  val errorCode: String? = null
)
