/*
 * Converts a RecentCollectModel to the app's RecentCollect by delegating to
 * ModelMapper.toRecentCollect and returning its result unchanged.
 */
package com.elritix.data

import app.model.RecentCollect
import com.elritix.data.network.model.RecentCollectModel
import mapper.ModelMapper

internal object SimilarHotUnreadBookMapper : (RecentCollectModel) -> RecentCollect {
    override fun invoke(it: RecentCollectModel): RecentCollect {
        return ModelMapper.toRecentCollect(it)
    }
}
