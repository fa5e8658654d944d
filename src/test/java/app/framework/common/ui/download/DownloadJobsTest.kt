/*
 * Drives chapter downloads and the download manager through the UI, checking results in the book
 * repository, the remote coin balance and the manager's view model list. The paying store is
 * opened before and closed after each test. The first test signs in with 60 coins, unlocks and
 * downloads all five chapters of book 101, then deletes the book in the manager; the second puts a
 * waiting download row straight into the local database, opens the manager on it and cancels it.
 */
package app.framework.common.ui.download

import android.app.NotificationManager
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.book.entity.DownloadEntity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment
import app.framework.common.ui.library.pressRow
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.payment.PaidPlayStore
import com.elritix.data.BookDataRepository
import com.novanovel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.Screen
import start.StartRunner
import start.until

/**
 * Offline reading, from a book's table of contents, for a signed-in reader with coins (topped up
 * through a store that takes payment, test code only): all chapters, the locked ones unlocked
 * with coins, are downloaded; the download manager lists the book, and deleting it there removes
 * the book and its downloaded chapters.
 */
@RunWith(StartRunner::class)
class DownloadJobsTest {
    @Before
    fun openStore() = PaidPlayStore.open()

    @After
    fun closeStore() = PaidPlayStore.close()

    /**
     * Read again on every use and cast, for the repository's getDownloadedChapters.
     */
    private val books get() = RepositoryProvider.getBookRepository() as BookDataRepository

    /**
     * Blocks on the remote balance, so it reflects what the backend charged.
     */
    private fun coins() = RepositoryProvider.store.remoteProvider.getBalance().blockingGet().coin

    @Test
    fun aBookUnlockedWithCoinsIsDownloadedAndDeletedInTheDownloadManager() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.signInWithNewEmail()
            PaidPlayStore.topUp("coins_60")
            s.step("route:/novel/detail/101")
            s.until("the book page") { s.find("Chapter 5: What the Tide Keeps") != null }
            s.step("tap:Chapter 5: What the Tide Keeps")
            s.step("tap:download_book")
            // Row 2 is pressed below, so more than two batch rows must be present first.
            s.until("the chapter batches") { ((s.find("download_list_view") as? RecyclerView)?.adapter?.itemCount ?: 0) > 2 }
            s.pressRow(s.find("download_list_view") as RecyclerView, 2)
            // The batch costs 20 coins, so the 60 topped up leaves the 40 checked below.
            assertEquals(s.text(), "20", (s.find("download_unlock_coin") as TextView).text)
            (s.find("auto_load_switch") as CheckBox).isChecked = true
            s.step("tap:chapter_download_unlock")
            s.until("the chapters downloaded") { books.getDownloadedChapters(101).size == 5 }
            assertEquals(s.text(), 40, coins())
            // sorted() keeps the check from depending on the order the chapters are stored in.
            assertEquals(s.text(), listOf(10101, 10102, 10103, 10104, 10105), books.getDownloadedChapters(101).sorted())
            // The notification's bar went on to the last of the five chapters.
            val views = shadowOf(s.top.getSystemService(NotificationManager::class.java)).getNotification(101).bigContentView
            // apply inflates the notification's expanded view so its progress bar can be read; the
            // notification id is the book id.
            assertEquals(5, views.apply(s.top, null).findViewById<ProgressBar>(R.id.book_download_progress)!!.progress)

            s.step("tap:View downloads")
            // single() fails unless exactly one manager fragment is attached.
            val manager = (s.top as FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<ChapterDownloadManageFragment>().single()
            // The list the screen shows (an empty list clears the rows and shows the empty state).
            val rows = { manager.viewModel.downloadListSubject.value!!.map { it.bookId to it.downloadedChapterNum } }
            // The null check comes first because rows() uses !! on the list.
            s.until("the book in the list") { manager.viewModel.downloadListSubject.value != null && rows() == listOf(101 to 5) }
            assertEquals(s.text(), listOf(101 to 5), rows())

            s.step("tap:edit")
            // In edit mode, pressing row 0 selects the book for the delete that follows and its
            // confirmation.
            s.pressRow(manager.binding.downloadList, 0)
            s.step("tap:task_delete")
            s.step("tap:DELETE")
            s.until("the book and its chapters deleted") { rows().isEmpty() && books.getDownloadedChapters(101).isEmpty() }
            assertEquals(s.text(), emptyList<Any>(), rows())
            assertEquals(emptyList<Int>(), books.getDownloadedChapters(101))
            // The adapter's rows are checked apart from the view model list, as the screen clears
            // them later.
            s.until("the rows cleared from the screen") { manager.adapter.data.isEmpty() }
        }
    }

    @Test
    fun aWaitingDownloadCancelledInTheDownloadManagerLeavesTheList() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            // Book 102 waits for its download after two chapters came.
            RepositoryProvider.store.localProvider.dbHolder.database.downloadDao()
                .insert(DownloadEntity(RepositoryProvider.getUserId(), 102, "The Lantern Keeper's Daughter", "", null, 1, 2, 0, System.currentTimeMillis(), 0))
            ChapterDownloadManageActivity.start(s.top, 0)
            s.settle()
            val manager = (s.top as FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<ChapterDownloadManageFragment>().single()
            // Stays null until the list first loads, so the wait below keeps trying.
            val rows = { manager.viewModel.downloadListSubject.value?.map { it.bookId } }
            s.until("the book in the list") { rows() == listOf(102) }

            // Cancelling a waiting entry must drop it from the list, leaving it empty rather than
            // null.
            s.step("touch:download_item_cancel")
            s.until("the book gone from the list") { rows() == emptyList<Int>() }
            assertEquals(s.text(), emptyList<Int>(), rows())
        }
    }
}
