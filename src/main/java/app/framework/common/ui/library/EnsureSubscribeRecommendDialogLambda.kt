/*
 * Turns a recommend into a LibraryRecommendItem, copying each book field by field into a
 * LibraryRecommendBookItem, opens a LibraryRecommendDialog with that item as its "recommends"
 * argument, and then refreshes the view model's recommend state. The dialog is shown on the
 * fragment's child fragment manager under the tag "LibraryRecommendDialog", so its lifetime
 * follows this fragment rather than the activity.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryRecommendBookItem
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.library.dialog.LibraryRecommendItem
import app.model.Recommend
import androidx.core.os.bundleOf

class EnsureSubscribeRecommendDialogLambda(private val fragment: LibraryFragment) : (Recommend) -> Unit {
    override fun invoke(p1: Recommend) {
        val self = fragment
        val recommend = p1
        LibraryRecommendItem(
            name = recommend.name,
            data = recommend.dataList.map {
                // All fields are copied unchanged except the cover, which is reduced to its
                // vertical image and is null when the book has no cover.
                LibraryRecommendBookItem(
                    id = it.id,
                    sectionId = it.sectionId,
                    userId = it.userId,
                    name = it.name,
                    authorName = it.authorName,
                    label = it.label,
                    intro = it.intro,
                    shortIntro = it.shortIntro,
                    tags = it.tags,
                    updateTime = it.updateTime,
                    chapterCount = it.chapterCount,
                    lastChapterId = it.lastChapterId,
                    lastChapterTitle = it.lastChapterTitle,
                    wordCount = it.wordCount,
                    status = it.status,
                    className = it.className,
                    subclassName = it.subclassName,
                    wholeSubscribe = it.wholeSubscribe,
                    voteNumber = it.voteNumber,
                    readNumber = it.readNumber,
                    badgeText = it.badgeText,
                    evaluation = it.evaluation,
                    cover = it.cover?.vert,
                    latestChapterUpdate = it.latestChapterUpdate,
                    bookUpdateState = it.bookUpdateState,
                    score = it.score,
                    bookTag = it.bookTag,
                    createTime = it.createTime,
                    copyright = it.copyright,
                    isOriginal = it.isOriginal,
                    ageClass = it.ageClass,
                    authorHomeLink = it.authorHomeLink,
                    totalPv = it.totalPv,
                    vipBookLabel = it.vipBookLabel,
                    bookVip = it.bookVip,
                    isVipPreempt = it.isVipPreempt
                )
            },
            type = recommend.type,
            limitTime = recommend.limitTime,
            id = recommend.recommendId
        ).let {
            // 打开弹窗
            LibraryRecommendDialog().apply {
                // bundleOf throws IllegalArgumentException when a value's type cannot be put in a
                // Bundle, so LibraryRecommendItem has to remain a Bundle-supported type such as
                // Parcelable or Serializable.
                arguments = bundleOf(
                    "recommends" to it
                )
            }.show(self.childFragmentManager, "LibraryRecommendDialog")
            // 刷新推荐状态
            self.viewModel.recommendState.refresh()
        }
    }
}
