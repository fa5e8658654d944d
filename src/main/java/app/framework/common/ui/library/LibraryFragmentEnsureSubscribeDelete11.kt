/*
 * Handles the delete dialog's confirmation by marking the selected books as unliked. Ids from the
 * shelf adapter and the folder adapter are merged into one set, so a book selected in both appears
 * once. The include flag is passed through unchanged.
 */
package app.framework.common.ui.library

import group.deny.app.analytics.FacebookAnalytics

internal class LibraryFragmentEnsureSubscribeDelete11(private val fragment: LibraryFragment) : (Boolean) -> Unit {
    override fun invoke(include: Boolean) {
        with(fragment) {
            val selectedIds = mAdapter.selectedIds
            val folderSelectedIds = folderBooksAdapter.selectedIds
            // With nothing selected, markUnlike is skipped, but the analytics event below is still
            // logged.
            if (selectedIds.isNotEmpty() || folderSelectedIds.isNotEmpty()) {
                val deleteIds = mutableSetOf<Int>().apply {
                    addAll(selectedIds)
                    addAll(folderSelectedIds)
                }
                viewModel.markUnlike(deleteIds, include)
            }
            FacebookAnalytics.mFbLogger.logEvent("lib_delete_book", null)
            FacebookAnalytics.mAnalytics.onEnable()
        }
    }
}
