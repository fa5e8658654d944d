/*
 * Maps each network recommend model to an app `StoreRecommend` in order, so an empty input gives
 * an empty output.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import mapper.toStoreRecommend
import app.model.StoreRecommend

internal class StoreRecommendMapper : (
    List<StoreRecommendModel>
) -> List<StoreRecommend> {
    override fun invoke(it: List<StoreRecommendModel>) =
        it.map { recommendModel ->
            recommendModel.toStoreRecommend()
        }
}
