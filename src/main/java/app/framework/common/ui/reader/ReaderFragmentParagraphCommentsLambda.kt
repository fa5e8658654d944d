/*
 * Forwards each paragraph comment pair, an Int with String-keyed counts, to
 * ReaderFragment.applyParagraphComments.
 */
package app.framework.common.ui.reader

internal class ReaderFragmentParagraphCommentsLambda(private val fragment: ReaderFragment) :
    Function1<Pair<Int, Map<String, Int>>, Unit> {
    override fun invoke(data: Pair<Int, Map<String, Int>>) {
        ReaderFragment.applyParagraphComments(fragment, data)
    }
}
