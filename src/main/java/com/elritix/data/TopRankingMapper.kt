/*
 * Turns each network top-ranking model into an app TopRanking, keeping its type and name and
 * converting its nested book models to RankBook with the same toRankBook mapping.
 */
package com.elritix.data

import com.elritix.data.network.model.RankBookModel
import com.elritix.data.network.model.TopRankingModel
import mapper.toRankBook
import app.model.TopRanking

private object TopRankingMapper : Function1<List<TopRankingModel>, List<TopRanking>> {
    override fun invoke(it: List<TopRankingModel>) : List<TopRanking> {
        return it.map { model ->
            TopRanking(
                type = model.type,
                name = model.name,
                data = model.data.map(RankBookModel::toRankBook)
            )
        }
    }
}
