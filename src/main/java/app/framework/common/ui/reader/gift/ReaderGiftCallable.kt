/*
 * Runs ReaderGiftCleanupTask for the current user and the view model's book through the app
 * database's runInTransaction, then returns the Boolean the task leaves behind.
 * ReaderGiftViewModel wraps this callable in a Single on the io scheduler, so the blocking
 * database work stays off the main thread.
 */
package app.framework.common.ui.reader.gift

import app.framework.common.injection.RepositoryProvider
import app.support.cache.LocalStore
import com.elritix.data.readergift.database.AppDatabase
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import data.readergift.ReaderGiftCleanupTask

class ReaderGiftCallable(private val viewModel: ReaderGiftViewModel) : Callable<Boolean> {

    override fun call(): Boolean {
        val repository = viewModel.repository
        val userId = RepositoryProvider.currentUserId
        val bookId = viewModel.bookId
        val localStore = repository.dataSource.e as LocalStore
        // the task writes its outcome into result
        val result = Ref.BooleanRef()
        ((localStore.databaseProvider as com.airbnb.epoxy.a_2).a as AppDatabase)
            .runInTransaction(ReaderGiftCleanupTask(localStore, userId, bookId, result))
        // BooleanRef starts as false, so false comes back unless the task sets element to true.
        return result.element
    }
}
