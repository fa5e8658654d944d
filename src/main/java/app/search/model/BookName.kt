/*
 * Wraps a mutable book name; a no-argument constructor also exists.
 */
package app.search.model

data class BookName(
        var bookName: String) {
        constructor() : this("")
}
