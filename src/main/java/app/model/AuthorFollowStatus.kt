/*
 * Pairs an Author with a single boolean follow status, and both values are fixed once the object
 * is constructed.
 */
package app.model

data class AuthorFollowStatus(
    val author: Author,
    val followStatus: Boolean
)
