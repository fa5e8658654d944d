/*
 * Four integer fields that tie a user id and a book id to follow and original-book status values.
 */
package app.model

data class LastPageBookInfo(
    val userId: Int,
    val followStatus: Int,
    val bookId: Int,
    val isOriginalBook: Int
)
