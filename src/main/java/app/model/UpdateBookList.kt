/*
 * Pairs a title string with a list of Book entries as one immutable value.
 */
package app.model

data class UpdateBookList(
    val title: String,
    val list: List<Book>
)
