/*
 * Pairs a related book id with a deep link string as one immutable value.
 */
package app.model

data class BookEndRelation(
    val relationBookId: String,
    val deepLink: String,
)
