package reader.chapter

import app.model.Balance
import app.model.ChapterDetail
import app.model.ChapterUnlockHint

/**
 * Chapter need an action before open to read
 *
 * @param bookId book's id
 * @param chapterId chapter's id
 * @param chapter chapter detail
 */
data class ChapterNeedAction(
    val bookId: String,
    val chapterId: String,
    val code: Int,
    val desc: String,
    val chapter: ChapterDetail,
    val hint: ChapterUnlockHint?,
    val balance: Balance?
) : ChapterAction()
