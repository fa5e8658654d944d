/*
 * Carries the status and SKU id of one consume action.
 */
package app.payment.sku

import group.deny.platform_api.payment.model.ActionStatus

data class ConsumeResult(val status: ActionStatus, val skuId: String)
