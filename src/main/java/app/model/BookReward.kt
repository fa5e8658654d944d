/*
 * Holds one user's reward entry for a book, with its count, cost time, avatar, prize description,
 * ranking and VIP fields.
 */
package app.model

data class BookReward(
    val userId: Int,
    val num: Int,
    val costTime: Long,
    val avatarUrl: String,
    val prizeDesc: String,
    val name: String,
    val ranking: Int,
    val userVipLevel: Int,
    val userVipType: Int
)
