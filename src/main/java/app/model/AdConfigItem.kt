/*
 * Holds one ad slot's settings as an immutable value, compared field by field.
 */
package app.model

data class AdConfigItem(
    val id: String,
    val display: Boolean,
    val refreshTime: Long,
    val adId: String,
    val type: Int
)
