package app.framework.common.ui.library

import android.view.View
import app.framework.common.ui.bookdetail.BookDetailViewModelRunnable
import group.deny.app.analytics.FacebookAnalytics
import ib.a_2
import io.reactivex.internal.operators.completable.d_2
import app.model.ExtendBookShelf

class BookInfoMoveOutTask(private val shelf: ExtendBookShelf, private val fragment: LibraryFragment) :
    () -> Unit {
    override fun invoke() {
        // Read before the folder update is queued, so an emptied folder can still be removed by
        // its old name.
        val originFolder = shelf.bookShelf.folderName
        fragment.apply {
            val vm = viewModel
            val ioScheduler = a_2.c
            d_2(UpdateBooksFolderAction(vm, setOf(shelf.bookShelf.bookId), false))
                .l(ioScheduler)
                .f(BookDetailViewModelRunnable(vm, 1))
                .j()
                .let { vm.disposables.b(it) }
            folderBooksAdapter.notifyDataSetChanged()
            // After the last book moves out, the folder view is hidden, folderName is cleared and
            // the folder is removed.
            if (folderBooksAdapter.data.isEmpty()) {
                fragment.mBinding.bgFolderView.visibility = View.GONE
                folderName = ""

                // delete empty folder
                val vm2 = fragment.viewModel
                d_2(RemoveFolderAction(vm2, originFolder)).l(ioScheduler).j().let { vm2.disposables.b(it) }
            }
        }
        FacebookAnalytics.mFbLogger.logEvent("lib_dia_menu_move_out", null)
        FacebookAnalytics.mAnalytics.libDiaMenuMoveOut()
    }
}
