/*
 * Holds a single integer reward as an immutable value with generated equality.
 */
package app.model

data class AdsReward(
    val reward: Int
)
