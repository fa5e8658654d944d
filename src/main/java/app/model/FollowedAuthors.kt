/*
 * Wraps a list of Author and defaults to an empty list when built without arguments.
 */
package app.model

data class FollowedAuthors(val list: List<Author> = listOf())
