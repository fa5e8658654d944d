package com.elritix.data

import app.book.entity.BookEntity
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.StartRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rules the shelf, history and sign-in jobs rest on, through the repositories as
 * RepositoryProvider joins them (one CoreStore), against the backend replacement: the first pull
 * merges the device shelf with the cloud shelf both ways, a later one follows the cloud; saved
 * reading history comes back on a pull into the device library, and a deleted one does not; an
 * expired-login code signs the user out. Each test signs in a new guest.
 */
@RunWith(StartRunner::class)
@Config(application = android.app.Application::class)
class RepositoryJobsTest {
    private lateinit var store: CoreStore

    @Before
    fun start() {
        store = CoreStore(RuntimeEnvironment.getApplication(), ApiClient())
        // A guest sign-in, as the app's first start does; the session takes the token from the
        // stored user.
        AuthDataRepository(store).autoRegister(System.currentTimeMillis(), "device-hash").blockingGet()
        waitFor("the session to take the stored user") { store.userInfo != null && !store.token.isNullOrEmpty() }
    }

    @After
    fun stop() {
        store.disposables.dispose()
        store.localProvider.dbHolder.database.close()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        for (i in 0 until 500) {
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private val userId get() = store.currentUserId

    private fun deviceShelf() = store.localProvider.dbHolder.database.bookShelfDao().allShelfBook(userId).map { it.bookId }.toSet()

    private fun cloudShelf() = store.remoteProvider.api.getBookShelfPull(0, "").blockingGet().string()

    @Test
    fun theFirstPullMergesBothWaysAndLaterPullsFollowTheCloud() {
        store.localProvider.addBookToShelf(BookEntity(bookId = 101, name = "On the device"), userId, "")
        store.remoteProvider.createFolder(102, 0, 1f, 1f, "").blockingGet()

        BookShelfDataRepository(store).pullCloudBookShelfAllWithResponse(0, null).blockingAwait()

        waitFor("the merged shelf to be written") { deviceShelf() == setOf(101, 102) }
        val cloud = cloudShelf()
        assertTrue(cloud, cloud.contains("\"tid\":\"101\"") && cloud.contains("\"tid\":\"102\""))

        // Another device removes 102 and adds 104: the next pull follows the cloud.
        store.remoteProvider.api.getBookShelfSave(102, 0, 0, 1f, 1f, "").blockingGet()
        store.remoteProvider.createFolder(104, 0, 1f, 1f, "").blockingGet()
        BookShelfDataRepository(store).pullCloudBookShelfAllWithResponse(0, null).blockingAwait()
        waitFor("the later pull to be written") { deviceShelf() == setOf(101, 104) }
    }

    @Test
    fun savedHistoryIsPulledIntoTheLibraryAndDeletedHistoryIsNot() {
        val books = BookDataRepository(store)
        books.saveCloudHistory(listOf("103_0_1700000000")).blockingGet()

        assertEquals(setOf(103), books.pullCloudHistory("0", 20, "").blockingGet())
        val row = store.localProvider.dbHolder.database.readingDao().findBook(userId, 103)
        assertEquals(1700000000L, row!!.readTime)

        books.deleteCloudHistory(listOf("103")).blockingGet()
        assertEquals(emptySet<Int>(), books.pullCloudHistory("0", 20, "").blockingGet())
    }

    @Test
    fun anExpiredLoginCodeBecomesTheAppsErrorAndSignsTheUserOut() {
        store.remoteProvider.setAuthToken("no-longer-valid")

        val error = try {
            BookDataRepository(store).getReadLog(101).blockingGet()
            null
        } catch (e: RuntimeException) {
            e.cause
        }
        assertEquals(5003, (error as ResolvedErrorException).code)
        assertNull(store.token)
        assertNull(store.userInfo)
        assertNull(store.localProvider.getUserInfo())
    }
}
