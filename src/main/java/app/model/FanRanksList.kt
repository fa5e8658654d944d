/*
 * Holds a BookReward list plus reward counts as an Int and a String.
 */
package app.model

data class FanRanksList(val list : List<BookReward>,val rewardNum : Int,val fuzzyRewardNum : String)
