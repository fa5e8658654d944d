/*
 * Carries a chapter's loaded content and unlock price as a ready ChapterAction.
 */
package reader.chapter

import app.model.ChapterDetail

data class ChapterReady(
    val bookId: String,
    val chapterId: String,
    val unlockPrice: Int,
    val actualUnlock: Boolean,
    val content: ChapterDetail
) : ChapterAction()
