/*
 * Drives the Library tab end to end and checks both the screen and the backend's record for the
 * current user. cloudShelf reads tid values from that record's shelf array. shelf reads names from
 * the LibraryFragment's adapter, found by walking every fragment and its children. Tests set up
 * state through the UI or directly through BookShelfDataRepository, remoteProvider or
 * AddBooksToFolderTask. They then poll with until, because syncing runs in the background.
 */
package app.framework.common.ui.library

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.view.View
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.signInWithNewEmail
import com.elritix.data.BookShelfDataRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.until
import start.backendUser

/**
 * The library jobs from the app's start: a book added on its detail page is on the Library tab,
 * in the backend's store and there again after a restart; a book deleted through its info
 * sheet leaves the shelf and the cloud shelf, the others stay; a book put on the cloud
 * shelf on another device comes to the Library tab through the pull the tab starts.
 */
@RunWith(StartRunner::class)
class LibraryJobsTest {
    /** The book ids on the backend's shelf for this app's user. */
    private fun cloudShelf(): List<String> {
        // A user with no backend record, or a record without a shelf array, gives an empty list,
        // so membership checks keep failing until the record exists.
        val shelf = backendUser(RepositoryProvider.getUserId())?.optJSONArray("shelf") ?: return emptyList()
        return (0 until shelf.length()).map { shelf.getJSONObject(it).getString("tid") }
    }

    /**
     * Lists the given fragments first and then recurses into each one's child fragment manager, so
     * a LibraryFragment nested under the main screen is found.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }

    /**
     * single() throws when there is no LibraryFragment or more than one, which fails the test.
     */
    private fun library(s: Screen) = all((s.top as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<LibraryFragment>().single()

    /** The names on the Library tab's shelf. */
    private fun shelf(s: Screen) = library(s).adapter.data.map { it.bookShelf.bookName }

    @Test
    fun aBookAddedOnItsDetailPageIsOnTheShelfAndStaysAfterARestart() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            // Waits for the guest account, because the backend checks are keyed on getUserId.
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            s.step("route:/novel/detail/104")
            s.until("the book page") { s.find("book_detail_title") != null }
            s.step("tap:cl_add_library")
            // Polls the backend, since the add reaches the cloud shelf after the tap returns.
            s.until("the book on the cloud shelf") { "104" in cloudShelf() }
            assertTrue(cloudShelf().toString(), "104" in cloudShelf())

            // After the restart, the book must come back on the Library tab even though the
            // earlier screen is gone.
            s.step("restart")
            s.step("tap:Library")
            s.until("the book on the shelf") { "The Clockmaker's Debt" in shelf(s) }
            assertTrue(s.text(), "The Clockmaker's Debt" in shelf(s))
        }
    }

    @Test
    fun aBookDeletedThroughItsInfoSheetLeavesTheShelfAndTheCloudShelf() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            val repository = RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository
            // Adds both books directly and blocks on each, so both are stored before the tab
            // opens.
            repository.addToDefaultLibrary(104).blockingAwait()
            repository.addToDefaultLibrary(105).blockingAwait()
            s.step("tap:Library")
            s.until("both books on the shelf") { shelf(s).containsAll(listOf("The Clockmaker's Debt", "Starfall Station")) }

            // The index comes from the adapter data; pressRow adds any header rows to it, and the
            // long press opens the book's info sheet.
            s.pressRow(library(s).binding.shelfList, shelf(s).indexOf("The Clockmaker's Debt"), long = true)
            s.step("tap:action_book_delete")
            s.step("tap:dialog_library_delete")
            // Waits until both the screen and the backend have dropped 104, then checks that 105
            // stayed in both.
            s.until("the book off the shelf and the cloud shelf") { "The Clockmaker's Debt" !in shelf(s) && "104" !in cloudShelf() }

            assertFalse(s.text(), "The Clockmaker's Debt" in shelf(s))
            assertTrue(s.text(), "Starfall Station" in shelf(s))
            assertFalse(cloudShelf().toString(), "104" in cloudShelf())
            assertTrue(cloudShelf().toString(), "105" in cloudShelf())
        }
    }

    @Test
    fun aBookShelvedOnAnotherDeviceComesToTheLibraryTab() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            // Another device of the same reader puts book 108 on the cloud shelf.
            RepositoryProvider.store.remoteProvider.createFolder(108, 0, 1f, 1f, "").blockingGet()

            // Book 108 was put only on the remote side, so it can appear on the tab only through
            // the pull the tab starts.
            s.step("tap:Library")
            s.until("the book from the cloud shelf") { "Echoes Beneath Verena" in shelf(s) }
            assertTrue(s.text(), "Echoes Beneath Verena" in shelf(s))
        }
    }

    @Test
    fun movingTheLastBookOutOfAFolderClosesTheFolder() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.signInWithNewEmail()
            val repository = RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository
            repository.addToDefaultLibrary(104).blockingAwait()
            // The folder is awaited on the tab rather than on this call.
            repository.moveToFolder("Mysteries", setOf(104), true)
            s.step("tap:Library")
            s.until("the folder on the shelf") { library(s).adapter.data.any { it.bookShelf.folderName == "Mysteries" } }

            // A tap on the folder row opens it; a long press on its first entry in folderRv brings
            // up the move-out action.
            s.pressRow(library(s).binding.shelfList, library(s).adapter.data.indexOfFirst { it.bookShelf.folderName == "Mysteries" })
            s.pressRow(library(s).binding.folderRv, 0, long = true)
            s.step("tap:action_book_move_out")
            // Checked right after the step with no polling, so the folder view must be hidden by
            // the time the step settles.
            assertTrue(s.text(), library(s).binding.bgFolderView.visibility == View.GONE)
        }
    }

    @Test
    fun aBookAddedToANamedFolderIsInThatFolder() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            (RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository).addToDefaultLibrary(104).blockingAwait()
            s.step("tap:Library")
            s.until("the book on the shelf") { "The Clockmaker's Debt" in shelf(s) }

            // run() is called directly on the test thread against the fragment's own view model,
            // and the test then waits for the folder row in the adapter.
            AddBooksToFolderTask(library(s).viewModel, "Mysteries", setOf(104), true).run()
            s.until("the folder on the shelf") { library(s).adapter.data.any { it.bookShelf.folderName == "Mysteries" } }
            // A missing Mysteries group gives null, which fails the comparison with a list holding
            // only book 104.
            assertEquals(s.text(), listOf(104), library(s).viewModel.bookShelfGroups["Mysteries"]?.map { it.bookShelf.bookId })
        }
    }
}
