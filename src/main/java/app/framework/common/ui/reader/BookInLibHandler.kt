/*
 * Takes the book's in-library flag; addLibraryLazy is read only when that flag is false, because
 * the condition short-circuits.
 */
package app.framework.common.ui.reader

import group.deny.app.analytics.SensorsAnalytics

/** 书不在书架且需要加入时, 加入书架并上报 */
internal class BookInLibHandler(
    private val fragment: ReaderFragment
) : (Boolean) -> Unit {
    override fun invoke(isInLib: Boolean) {
        if (!isInLib && fragment.addLibraryLazy.value) {
            fragment.bookViewModel.addToLibrary()
            // Status falls back to "0" when there is no current book info or its status is null.
            SensorsAnalytics.trackAddToLibrary(
                fragment.bookId.toString(),
                fragment.bookViewModel.currentBookInfo?.status?.toString() ?: "0",
                false,
                "6"
            )
        }
    }
}
