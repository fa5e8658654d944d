/*
 * Converts network rank-name models to app RankName values one for one, copying type and name in
 * order.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import app.model.RankName

private object RankNameMapper : Function1<List<RankNameModel>, List<RankName>> {
    override fun invoke(it: List<RankNameModel>): List<RankName> {
        return it.map { model ->
            RankName(
                type = model.type,
                name = model.name
            )
        }
    }
}
