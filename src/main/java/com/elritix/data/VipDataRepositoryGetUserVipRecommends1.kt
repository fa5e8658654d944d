/*
 * Converts each store recommendation network model to an app model through ModelMapper, keeping
 * list order and size.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import mapper.ModelMapper
import app.model.StoreRecommend

internal object VipDataRepositoryGetUserVipRecommends1 : (List<StoreRecommendModel>) -> List<StoreRecommend> {
    override fun invoke(it: List<StoreRecommendModel>) = it.map(ModelMapper::toStoreRecommend)
}
