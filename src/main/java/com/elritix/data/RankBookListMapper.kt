/*
 * Converts a list of network rank-book models into app RankBook objects one by one, keeping their
 * order.
 */
package com.elritix.data

import com.elritix.data.network.model.RankBookModel
import mapper.toRankBook
import app.model.RankBook

private object RankBookListMapper : Function1<List<RankBookModel>, List<RankBook>> {
    override fun invoke(it: List<RankBookModel>) = it.map(RankBookModel::toRankBook)
}
