/*
 * Deletes a set of books from the shelf through the repository. When deleteLocal is true, it also
 * clears each book's cache and deletes its download.
 */
package app.framework.common.ui.library;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import task.Task;

public final class RemoveBooksTask implements Task {
    public final LibraryViewModel viewModel;

    public final Set bookIds;
    public final boolean deleteLocal;

    @Override
    public final void run() {
        LibraryViewModel libraryViewModel = this.viewModel;
        Set bookIds = this.bookIds;
        boolean deleteLocal = this.deleteLocal;
        Intrinsics.checkNotNullParameter(libraryViewModel, "this$0");
        Intrinsics.checkNotNullParameter(bookIds, "$bookIds");
        // The shelf deletion happens once for the whole set, before any local cleanup.
        libraryViewModel.bookShelfRepository.deleteBooks(bookIds);
        // Each element must be a Number; the loop still runs when deleteLocal is false, but then
        // does nothing.
        for (Number number : (Set<Number>) bookIds) {
            int intValue = number.intValue();
            if (deleteLocal) {
                libraryViewModel.recommendRepository.clearBookCache(intValue);
                libraryViewModel.recommendRepository.deleteDownload(intValue);
            }
        }
    }

    public RemoveBooksTask(LibraryViewModel libraryViewModel, Set bookIds, boolean deleteLocal) {
        this.viewModel = libraryViewModel;
        this.bookIds = bookIds;
        this.deleteLocal = deleteLocal;
    }
}
