/*
 * Moves one book out of its folder. A Completable on the IO scheduler reassigns the book through
 * AddBooksToFolderTask, while the folder adapter drops the entry at once without waiting for it.
 * If the folder is left empty, the overlay is hidden, folderName is cleared and a second IO job
 * removes the old folder. Both subscriptions go into the view model's disposables.
 */
package app.framework.common.ui.library

import android.view.View
import group.deny.app.analytics.FacebookAnalytics
import app.framework.common.ui.library.AddBooksToFolderTask as UpdateBooksFolderAction
import app.framework.common.ui.library.RemoveFolderTask as RemoveFolderAction
import app.model.ExtendBookShelf

class BookInfoMoveOutTask(private val shelf: ExtendBookShelf, private val fragment: LibraryFragment) :
    () -> Unit {
    override fun invoke() {
        // The folder name is read before anything changes, so the empty-folder removal below
        // targets the folder the book came from.
        val originFolder = shelf.bookShelf.folderName
        fragment.apply {
            val vm = viewModel
            val ioScheduler = io.reactivex.schedulers.Schedulers.io()
            io.reactivex.Completable.fromAction(UpdateBooksFolderAction(vm, "", setOf(shelf.bookShelf.bookId), false))
                .subscribeOn(ioScheduler)
                .doOnComplete { vm.editModeSubject.onNext(false) }
                .subscribe()
                .let { vm.disposables.add(it) }
            folderBooksAdapter.data.remove(shelf)
            folderBooksAdapter.notifyDataSetChanged()
            if (folderBooksAdapter.data.isEmpty()) {
                fragment.mBinding.bgFolderView.visibility = View.GONE
                folderName = ""

                // delete empty folder
                val vm2 = fragment.viewModel
                io.reactivex.Completable.fromAction(RemoveFolderAction(vm2, originFolder)).subscribeOn(ioScheduler).subscribe().let { vm2.disposables.add(it) }
            }
        }
        FacebookAnalytics.mFbLogger.logEvent("lib_dia_menu_move_out", null)
        FacebookAnalytics.mAnalytics.onFailure()
    }
}
