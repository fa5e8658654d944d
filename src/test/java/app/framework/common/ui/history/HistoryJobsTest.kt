package app.framework.common.ui.history

import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.pressRow
import com.elritix.data.BookDataRepository
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.until

/**
 * Reading history, from the Library tab's history icon: books read on another device come to
 * the history screen through the cloud pull it starts, whatever their section; one deleted in edit
 * mode leaves the list and does not come back with the next pull.
 */
@RunWith(StartRunner::class)
class HistoryJobsTest {
    private fun history(s: Screen) =
        (s.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()

    private fun shown(s: Screen) = history(s).adapter.data.map { it.bookName }

    private fun openHistory(s: Screen) {
        s.step("tap:bookshelf_manager_histroy")
        s.settle(5000)
    }

    @Test
    fun booksReadElsewhereAreListedAndADeletedOneStaysGone() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            // Read on another device: book 101, then book 102.
            (RepositoryProvider.getBookRepository() as BookDataRepository)
                .saveCloudHistory(listOf("101_10102_1700000000", "102_10201_1700000100")).blockingGet()

            s.step("tap:Library")
            openHistory(s)
            s.until("the books read elsewhere") { shown(s) == listOf("Ashes of the Ninth Kingdom", "The Lantern Keeper's Daughter") }
            assertEquals(s.text(), listOf("Ashes of the Ninth Kingdom", "The Lantern Keeper's Daughter"), shown(s))

            s.step("tap:history_manager_edit")
            s.pressRow(history(s).binding.historyList, 1)
            s.step("tap:history_delete")
            s.step("tap:dialog_library_delete")
            s.until("the book deleted") { shown(s) == listOf("Ashes of the Ninth Kingdom") }
            assertEquals(s.text(), listOf("Ashes of the Ninth Kingdom"), shown(s))

            s.step("back")
            openHistory(s)
            s.until("the history listed") { shown(s).isNotEmpty() }
            assertEquals(s.text(), listOf("Ashes of the Ninth Kingdom"), shown(s))
        }
    }

    /** Select-all tapped while a deletion is still running does not widen it: only the chosen book goes. */
    @Test
    fun selectAllDuringADeletionLeavesTheOtherBooks() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            (RepositoryProvider.getBookRepository() as BookDataRepository)
                .saveCloudHistory(listOf("101_10102_1700000000", "102_10201_1700000100")).blockingGet()
            s.step("tap:Library")
            openHistory(s)
            s.until("the books read elsewhere") { shown(s).size == 2 }
            s.step("tap:history_manager_edit")
            s.pressRow(history(s).binding.historyList, 1)
            s.step("tap:history_delete")
            // The deletion's background work waits until select-all has been tapped.
            val gate = CountDownLatch(1)
            RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { r -> thread { gate.await(); r.run() } } }
            s.find("dialog_library_delete")!!.performClick()
            RxJavaPlugins.setIoSchedulerHandler(null)
            s.step("tap:select_all_group")
            gate.countDown()
            s.until("the book deleted") { shown(s).size < 2 }
            s.settle()
            assertEquals(s.text(), listOf("Ashes of the Ninth Kingdom"), shown(s))
        }
    }
}
