/*
 * Publishes an end-page book list to the view model's subject, turning an empty list into an
 * empty-state resource and anything else into a data resource.
 */
package app.framework.common.ui.reader.end;

import java.util.List;

import event.LoadState;
import event.Resource;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * Publishes the loaded book list, or the empty state when there is none.
 */
public final class EndBookListRunnable implements Action {
    public final EndViewModel viewModel;
    public final List list;

    @Override
    public final void run() {
        EndViewModel endViewModel = this.viewModel;
        List bookList = this.list;
        Intrinsics.checkNotNullParameter(endViewModel, "this$0");
        Intrinsics.checkNotNullParameter(bookList, "$list");
        // Runs once per call. For example, a list of three books emits a Resource wrapping that
        // list, and an empty list emits a Resource in LoadState.Empty. Observers therefore get no
        // data resource holding an empty list from this action.
        endViewModel.getEndPageBooksSubject().onNext(bookList.isEmpty() ? new Resource<>(LoadState.Empty.INSTANCE) : new Resource<>(bookList));
    }

    public EndBookListRunnable(EndViewModel endViewModel, List list) {
        this.viewModel = endViewModel;
        this.list = list;
    }
}
