/*
 * Pairs a list of PointWall entries with an integer position value.
 */
package app.model

data class Position(
    val list: List<PointWall>,
    val position: Int
)
