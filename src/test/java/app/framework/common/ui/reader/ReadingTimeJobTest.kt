/*
 * Checks that time spent reading reaches the backend account. The test signs in as a guest and
 * records the account's starting readSeconds. It opens a chapter, stays about twenty seconds,
 * leaves, and waits for the backend count to grow. It then checks the added amount against the
 * wall-clock time measured around the visit.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.backendUser
import start.until

/**
 * The time spent in the reader counts on the backend: what the reader keeps when it is left
 * goes out with the report it queues on closing (ReadingReportWorker).
 */
@RunWith(StartRunner::class)
class ReadingTimeJobTest {
    /**
     * Gives -1 while the backend has no user for this id, so the waits below can tell "not there
     * yet" from a real zero.
     */
    private fun readSeconds(userId: Int) = backendUser(userId)?.optLong("readSeconds") ?: -1

    @Test
    fun readingTimeReachesTheBackend() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            val userId = RepositoryProvider.getUserId()
            s.until("the guest on the backend") { readSeconds(userId) >= 0 }
            // Baseline reading time. Anything the account already held is subtracted, so only this
            // visit is measured.
            val start = readSeconds(userId)

            val opened = System.currentTimeMillis()
            s.step("route:/novel/read/103/10301")
            s.until("the reader") { s.top is ReaderActivity }
            s.settle(20_000)
            s.step("back")
            s.until("the reader to close") { s.top !is ReaderActivity }
            // Whole seconds from before the route to after the close. Integer division drops the
            // remainder, so 20.9 s becomes 20.
            val spent = (System.currentTimeMillis() - opened) / 1000
            s.until("the reading reported") { readSeconds(userId) > start }
            val read = readSeconds(userId) - start
            // The report must cover at least 5 s and at most the measured time plus one. For spent
            // = 20, any value from 5 to 21 passes. The extra second absorbs the truncation above.
            assertTrue("$read s reported for $spent s in the reader", read in 5..spent + 1)
        }
    }
}
