/*
 * Holds one author's profile; only fansNumber is var, so it can change.
 */
package app.search.model

data class Author(
        val authorAvatar: String,
        val authorName: String,
        val userId: Int,
        var fansNumber: Int,
        val authorHomeLink: String)
