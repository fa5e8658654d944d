package app.model

/**
 * Pairs a tag name with the number of books under it.
 */
data class TagItem(
    val tagName: String,
    val bookNum: Int
)
