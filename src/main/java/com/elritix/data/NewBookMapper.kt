package com.elritix.data

import app.model.NewBook
import com.elritix.data.network.model.CheckNewBookModel

internal object NewBookMapper : (CheckNewBookModel) -> NewBook {
    /**
     * Unlike IsNewBookMapper, isNewBook is passed through without checking time against the clock.
     */
    override fun invoke(it: CheckNewBookModel): NewBook {
        return NewBook(
            isNewBook = it.isNewBook,
            time = it.time,
            voteNum = it.voteNumber,
            fuzzyVoteNum = it.fuzzyVoteNumber,
            rewardNum = it.rewardNum,
            fuzzyRewardNum = it.fuzzyRewardNum,
            bookMonthTicket = it.bookMonthTicket
        )
    }
}
