/*
 * Runs on back press. It schedules the add-to-bookshelf as background work, logs the add to
 * analytics and then closes the reader.
 */
package app.framework.common.ui.reader

import action.NoArgAction
import androidx.work.ExistingWorkPolicy
import androidx.work.workDataOf
import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics

class BackPressedAddToBookshelfAction(private val fragment: ReaderFragment) : NoArgAction {
    override fun invoke() {
        // The worker receives the book id as input data under the key "book_id", so it must read
        // that same key.
        val inputData = workDataOf("book_id" to fragment.bookId)
        // Because the work is unique under the name "AddToBookshelfWorker" with
        // ExistingWorkPolicy.REPLACE, a repeat request cancels and replaces any pending one
        // instead of queuing a second.
        kotlin.jvm.internal.m_2.d
            .beginUniqueWork(
                "AddToBookshelfWorker",
                ExistingWorkPolicy.REPLACE,
                kotlin.jvm.internal.m_2.c.f(
                    "AddToBookshelfWorker",
                    inputData
                ) as androidx.work.OneTimeWorkRequest
            )
            .enqueue()
        FacebookAnalytics.logFbAddToWishlist(fragment.bookId.toString())
        FacebookAnalytics.mAnalytics.onDetach()
        // This path passes "3" as the last argument, while AddToLibraryConfirmAction passes "0".
        SensorsAnalytics.trackAddToLibrary(
            fragment.bookId.toString(),
            fragment.bookViewModel.currentBookInfo?.status.toString(),
            true,
            "3"
        )
        fragment.closeReader()
    }
}
