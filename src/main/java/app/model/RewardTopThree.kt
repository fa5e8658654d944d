/*
 * Pairs a top-three item list with the reward count as both an Int and a string.
 */
package app.model

data class RewardTopThree(
    val list: List<RewardTopThreeItem>,
    val rewardNum: Int,
    val fuzzyRewardNum: String
)
