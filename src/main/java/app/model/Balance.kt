package app.model

/**
 * The user's balances, as BalanceModel carries them.
 */
data class Balance(
    val coin: Int,
    val premium: Int,
    val dedicatedPremium: Int,
    val goldTotal: Int,
    val goldRemain: Int,
    val cashTotal: Int,
    val cashRemain: Int
)
