/*
 * Groups a list of ShelfRecentCollectBook under a name, a title and an id.
 */
package app.model

data class RecentCollect(
    val name: String,
    val title: String,
    val data: List<ShelfRecentCollectBook>,
    val id: Int
)
