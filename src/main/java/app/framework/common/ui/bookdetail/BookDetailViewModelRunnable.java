/*
 * Runs one of four ViewModel side effects as an RxJava Action, chosen by index. Index 0 pushes
 * TRUE to the book detail flag subject, 1 pushes FALSE to the library edit-mode subject, and 2
 * emits a fresh Object on the profile log-out signal. Any other index drives the reader view
 * model.
 */
package app.framework.common.ui.bookdetail;

import androidx.lifecycle.ViewModel;

import app.framework.common.ui.library.LibraryViewModel;
import app.framework.common.ui.profile.ProfileViewModel;
import app.framework.common.ui.reader.BookReaderViewModel;
import event.LoadState;
import event.Resource;

public final class BookDetailViewModelRunnable implements io.reactivex.functions.Action {
    public final int index;

    public final ViewModel viewModel;

    public BookDetailViewModelRunnable(ViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // The viewModel field must be the subclass its index casts to; index 7 with a
        // LibraryViewModel fails with ClassCastException.
        switch(this.index) {
            case 0:
                BookDetailViewModel bookDetailViewModel = (BookDetailViewModel)this.viewModel;
                kotlinx.coroutines.d0_2.k(bookDetailViewModel, "this$0");
                bookDetailViewModel.getFlagSubject().onNext(Boolean.TRUE);
                return;
            case 1:
                LibraryViewModel libraryViewModel = (LibraryViewModel)this.viewModel;
                kotlinx.coroutines.d0_2.k(libraryViewModel, "this$0");
                libraryViewModel.editModeSubject.onNext(Boolean.FALSE);
                return;
            case 2:
                ProfileViewModel profileViewModel = (ProfileViewModel)this.viewModel;
                kotlinx.coroutines.d0_2.k(profileViewModel, "this$0");
                profileViewModel.logOutSignal.onNext(new Object());
                return;
            default:
                BookReaderViewModel bookReaderViewModel = (BookReaderViewModel)this.viewModel;
                kotlinx.coroutines.d0_2.k(bookReaderViewModel, "this$0");
                // observeSubscribeIds runs before the Empty load state is pushed, so
                // loadingSubject observers see Empty only after it returns.
                bookReaderViewModel.observeSubscribeIds();
                bookReaderViewModel.loadingSubject.onNext(new Resource<>(LoadState.Empty.INSTANCE));
                return;
        }
    }
}
