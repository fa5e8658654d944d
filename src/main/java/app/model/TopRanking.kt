/*
 * Groups a ranking's type and name with its list of RankBook entries.
 */
package app.model

data class TopRanking(
    val type: String,
    val name: String,
    val data: List<RankBook>
)
