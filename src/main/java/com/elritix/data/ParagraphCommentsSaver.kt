/*
 * Holds a book id and a chapter id. When invoked with a string-to-int map, it passes them to the
 * API's saveParagraphComments through the repository's session.
 */
package com.elritix.data

/**
 * Save comments of paragraph.
 */
internal class ParagraphCommentsSaver(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : (Map<String, @JvmSuppressWildcards Int>) -> Unit {
    override fun invoke(map: Map<String, @JvmSuppressWildcards Int>) {
        // The time in milliseconds and the current user id are read on each call, not when the
        // saver is built.
        repository.session.apiProvider
            .saveParagraphComments(
                bookId,
                chapterId,
                map,
                System.currentTimeMillis(),
                repository.session.currentUserId
            )
    }
}
