/*
 * Maps each network purchase product in a list to the domain PurchaseProduct, keeping order and
 * size; an empty list maps to an empty one.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import mapper.toPurchaseProduct

internal object ProductListMapper : Function1<List<PurchaseProductModel>, List<PurchaseProduct>> {

    override fun invoke(it: List<PurchaseProductModel>): List<PurchaseProduct> {
        return it.map { it.toPurchaseProduct() }
    }
}
