package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.FreeOrderModel

/**
 * Stateless singleton, so one shared instance serves every caller.
 */
internal object EmptyFreeOrderHandler : (FreeOrderModel) -> Unit {
    // The loaded model is not used here.
    override fun invoke(it: FreeOrderModel) {}
}
