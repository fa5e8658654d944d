/*
 * Copies a CheckNewBookModel into the app's NewBook. Unlike IsNewBookMapper, it keeps the raw flag
 * and passes time through as newBookLimitTime without checking it against the clock.
 */
package com.elritix.data

import app.model.NewBook
import com.elritix.data.network.model.CheckNewBookModel

internal object NewBookMapper : (CheckNewBookModel) -> NewBook {
    override fun invoke(it: CheckNewBookModel): NewBook {
        return NewBook(
            isNewBook = it.isNewBook,
            newBookLimitTime = it.time,
            voteNumber = it.voteNumber,
            fuzzyVoteNumber = it.fuzzyVoteNumber,
            rewardNum = it.rewardNum,
            fuzzyRewardNum = it.fuzzyRewardNum,
            bookMonthTicket = it.bookMonthTicket
        )
    }
}
