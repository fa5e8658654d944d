/*
 * Holds signedDay and two premium integers, a status string, an icon URL, an inActivity flag and a
 * date kept as a String.
 */
package app.model

data class WelfareSignItem(
    val signedDay: Int,
    val premium: Int,
    val finalPremium: Int,
    val status: String,
    val iconUrl: String,
    val inActivity: Boolean,
    val date: String
)
