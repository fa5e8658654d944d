/*
 * Converts each BookRewardModel to a BookReward through ModelMapper.mapBookReward, keeping list
 * order; an empty input gives an empty list.
 */
package com.elritix.data

import app.model.BookReward
import com.elritix.data.network.model.BookRewardModel
import mapper.ModelMapper

internal object BookRewardListMapper : (List<BookRewardModel>) -> List<BookReward> {
    override fun invoke(it: List<BookRewardModel>): List<BookReward> =
        it.map { ModelMapper.mapBookReward(it) }
}
