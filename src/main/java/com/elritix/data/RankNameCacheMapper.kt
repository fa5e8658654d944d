/*
 * Maps each network rank-name model to an app RankName by copying its type and name, keeping list
 * order.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import app.model.RankName

private object RankNameCacheMapper : Function1<List<RankNameModel>, List<RankName>> {
    override fun invoke(it: List<RankNameModel>) = it.map { model ->
        RankName(
            type = model.type,
            name = model.name
        )
    }
}
