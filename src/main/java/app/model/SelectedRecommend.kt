/*
 * Groups Selected items with Book recommendations under a type and a name.
 */
package app.model

data class SelectedRecommend(
    val type: Int,
    val name: String,
    val books: List<Selected>,
    val recommends: List<Book>
) {

    /**
     * Empty default with type 0, a blank name and two empty lists.
     */
    constructor() : this(0, "", emptyList(), emptyList())

}
