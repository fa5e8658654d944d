/*
 * Holds new-book status: a flag, a limit time, vote and reward counts, each count's fuzzy string
 * form, and a month ticket string.
 */
package app.model

data class NewBook(
    val isNewBook: Boolean,
    val newBookLimitTime: Long,
    val voteNumber: Int,
    val fuzzyVoteNumber: String,
    val rewardNum: Int,
    val fuzzyRewardNum: String,
    val bookMonthTicket: String
)
