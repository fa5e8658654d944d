/*
 * One log entry holding an integer date, an integer premium and a status string.
 */
package app.model

data class FuelLogItem(
    val date: Int,
    val premium: Int,
    val status: String
)
