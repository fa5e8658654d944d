/*
 * Converts a PurchaseProductModel to a domain PurchaseProduct with the toPurchaseProduct
 * extension, the same conversion ProductInfoMapper uses.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import mapper.toPurchaseProduct

object ReaderQuickProductMapper : (PurchaseProductModel) -> PurchaseProduct {
    override operator fun invoke(it : PurchaseProductModel): PurchaseProduct  = it.toPurchaseProduct()
}
