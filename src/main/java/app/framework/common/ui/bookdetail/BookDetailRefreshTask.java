/*
 * Adapts a BookDetailViewModel into an RxJava Action whose run asks that view model to load the
 * book again from the remote source.
 */
package app.framework.common.ui.bookdetail;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class BookDetailRefreshTask implements Action {
    public final BookDetailViewModel viewModel;

    public BookDetailRefreshTask(BookDetailViewModel bookDetailViewModel) {
        this.viewModel = bookDetailViewModel;
    }

    @Override // functions.Runnable
    public final void run() {
        BookDetailViewModel bookDetailViewModel = this.viewModel;
        // Fails fast on a null view model before any request is made.
        Intrinsics.checkNotNullParameter(bookDetailViewModel, "this$0");
        bookDetailViewModel.requestRemoteBook();
    }
}
