/*
 * Immutable ranking entry pairing a num with a user id, avatar URL and name.
 */
package app.model

data class RewardTopThreeItem(
    val num:Int,
    val userId:Int,
    val avatarUrl:String,
    val name:String
)
