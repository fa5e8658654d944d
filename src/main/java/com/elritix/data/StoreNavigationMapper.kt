/*
 * Converts navigation models to app navigation items, passing the same `sect` to every conversion.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import mapper.toStoreNavigation
import app.model.StoreNavigation

internal class StoreNavigationMapper(private val sect: Int) : (
    List<StoreNavigationModel>
) -> List<StoreNavigation> {
    /**
     * Keeps list order; an empty input gives an empty output.
     */
    override fun invoke(it: List<StoreNavigationModel>) =
        it.map { navigationModel ->
            navigationModel.toStoreNavigation(sect)
        }
}
