/*
 * Splits the ready chapter's text into words with the fragment's current reader config.
 */
package app.framework.common.ui.reader

import group.deny.app.reader.ContentItem

internal class ReaderFragmentChapterReadyLambda(private val fragment: ReaderFragment) :
    Function1<ContentItem, Unit> {
    override fun invoke(content: ContentItem) {
        content.chapterItem.splitWords(fragment.getConfig())
    }
}
