package com.elritix.data.search

import com.elritix.common.network.ApiClient
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The search history through the search repository and its Room table: newest keyword first,
 * a keyword searched again moves to the top instead of repeating, blank ones are not kept, the
 * list is capped, and one keyword or all of them can be deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchHistoryStoreTest {
    private val repository = SearchDataRepository(RuntimeEnvironment.getApplication(), ApiClient())

    // The app writes off the main thread (Room refuses the main thread), so the test does too.
    private fun io(action: () -> Unit) = Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait()

    private fun history(limit: Int) = repository.listIds(limit).blockingFirst()

    @Test
    fun keepsNewestFirstWithoutRepeatsAndDeletes() {
        io { repository.reset() }
        io { listOf("dragon", "sword", "dragon", "  ", "queen").forEach(repository::saveSearchHistoryKeyword) }
        assertEquals(listOf("queen", "dragon", "sword"), history(10))
        assertEquals(listOf("queen", "dragon"), history(2))

        io { repository.clearSession("dragon") }
        assertEquals(listOf("queen", "sword"), history(10))
        io { repository.reset() }
        assertEquals(emptyList<String>(), history(10))
    }
}
