/*
 * Bundles payment channel and PurchaseProduct lists with an isReview flag and prize number.
 */
package app.model

import com.elritix.domain.model.PurchaseProduct

data class PaymentChannelsPayList(val channels:List<PaymentChannel>, val products:List<PurchaseProduct>,val isReview:Boolean,val userPrizeNumber:Int,)
