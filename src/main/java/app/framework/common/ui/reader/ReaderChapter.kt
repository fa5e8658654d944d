package app.framework.common.ui.reader

import com.elritix.data.network.model.ChapterDetailModel

/**
 * A chapter as the reader holds it: its id, code, title and VIP flag (status 1 = paid), with the
 * neighbours the server named. The reader's screens read these under several names.
 */
class ReaderChapter(
    @JvmField val id: Int,
    @JvmField val code: Int,
    @JvmField val title: String,
    @JvmField val status: Int,
    val prevChapter: ReaderChapter?,
    val nextChapter: ReaderChapter?
) {
    val chapterId: Int get() = id
    val chapterCode: Int get() = code
    val chapterName: String get() = title
    val vipFlag: Int get() = status
    val mChapterPosition: Int get() = id
    val mLanguageType: Int get() = code

    /** The cache entry form: onChapterChanged reads `.chapter` of a cached chapter. */
    val chapter: ReaderChapter get() = this

    companion object {
        val NONE = ReaderChapter(0, 0, "", 0, null, null)

        fun of(model: ChapterDetailModel): ReaderChapter = ReaderChapter(
            model.id, model.chapterCode, model.name, model.vip,
            model.prevChapter?.let { of(it) }, model.nextChapter?.let { of(it) }
        )
    }
}
