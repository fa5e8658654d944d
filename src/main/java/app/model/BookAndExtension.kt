/*
 * Pairs a Book with its BookExtension; neither part may be null.
 */
package app.model

data class BookAndExtension(
    val book: Book,
    val extension: BookExtension
)
