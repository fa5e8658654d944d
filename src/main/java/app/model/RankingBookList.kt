/*
 * Titled list of RankBook entries, compared by value as a data class.
 */
package app.model

data class RankingBookList(
    val list: List<RankBook>,
    val title: String
)
