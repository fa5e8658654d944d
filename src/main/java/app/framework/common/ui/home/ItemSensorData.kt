/*
 * Per-item analytics values; the click listener reads the two indexes and recommendId for
 * item-click tracking.
 */
package app.framework.common.ui.home

data class ItemSensorData(
    val bookId: String,
    val indexInGroup: Int,
    val indexInPage: Int,
    val recommendIndex: Int? = null,
    val recommendId: String? = null,
    val rankingType: String? = null,
    val rankId: String? = null,
    val rankingScope: String? = null
)
