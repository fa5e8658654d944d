package com.elritix.data.database

import app.book.entity.BookEntity
import app.book.entity.BookShelfEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The shelf's Room queries on the app's database as DatabaseProvider builds it: the shelf lists
 * pinned entries first, then the newest added; each folder keeps its own row; writing a row again
 * replaces it; a deleted book leaves the shelf.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookShelfDaoTest {
    private val provider = LocalProvider(DatabaseProvider(RuntimeEnvironment.getApplication()))
    private val dao = provider.dbHolder.database.bookShelfDao()
    private val user = 7

    private fun shelf() = provider.dbHolder.database.extendBookShelfDao().getShelf(user).blockingFirst()
        .map { it.bookShelf.tId }

    @After
    fun close() = provider.dbHolder.database.close()

    private fun add(bookId: Int) = provider.addBookToShelf(BookEntity(bookId = bookId, name = "Book $bookId"), user, "")

    @Test
    fun listsPinnedThenNewestAndKeepsEachFolder() {
        add(1)
        add(2)
        add(3)
        dao.insert(BookShelfEntity(userId = user, tId = "Fantasy", folderName = "Fantasy", order = 0.5f))
        dao.insert(BookShelfEntity(userId = user, tId = "Drama", folderName = "Drama", order = 0.2f, top = 1))

        assertEquals(listOf("Drama", "3", "2", "1", "Fantasy"), shelf())
    }

    @Test
    fun writingAgainReplacesAndDeleteRemoves() {
        add(1)
        add(2)
        val row = dao.getByBookId(user, "1")!!
        dao.insert(row.copy(bookName = "Renamed"))

        assertEquals(2, dao.getShelfCount(user))
        assertEquals("Renamed", dao.getByBookId(user, "1")!!.bookName)

        dao.deleteShelfBook(user, 2)
        assertEquals(listOf("1"), shelf())
    }
}
