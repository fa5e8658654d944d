package app.model

/**
 * One reward record with coin and premium costs, its cost time, the book and a prize description.
 */
data class RewardDetail(
    val id:Int,
    val costTime:Long,
    val costCoin:Int,
    val costPremium:Int,
    val bookId:Int,
    val bookName:String,
    val prizeDesc:String
)
