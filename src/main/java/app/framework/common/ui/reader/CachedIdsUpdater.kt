/*
 * Replaces the chapter adapter's readChapters with the given ids and redraws the whole list; an
 * empty set clears them.
 */
package app.framework.common.ui.reader

internal class CachedIdsUpdater(
    private val fragment: ReaderFragment
) : (Set<String>) -> Unit {
    override fun invoke(ids: Set<String>) {
        fragment.chapterAdapter.run {
            readChapters.clear()
            readChapters.addAll(ids)
            notifyDataSetChanged()
        }
    }
}
