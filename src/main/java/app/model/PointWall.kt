/*
 * Holds display text, an image URL, an ads id and an integer type.
 */
package app.model

data class PointWall(
        val desc: String,
        val imgUrl: String,
        val pointsAdsId: String,
        val pointsType: Int,
        val title: String
)
