/*
 * Wraps one read-only list of Position values.
 */
package app.model

data class PointWallList(
    val positionList: List<Position>
)
