/*
 * Moves a set of book ids into a named folder through the repository, skipping ids the folder
 * already holds according to the view model's cached groups. An empty or uncached folder receives
 * the whole set. If every id is already present, the repository is not called.
 */
package app.framework.common.ui.library;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.model.ExtendBookShelf;
import task.Task;

public final class AddBooksToFolderTask implements Task {
    public final LibraryViewModel viewModel;

    public final String folderName;
    public final Set bookIds;
    public final boolean replaceExisting;

    @Override
    public final void run() {
        LibraryViewModel libraryViewModel = this.viewModel;
        String folderName = this.folderName;
        Set bookIds = this.bookIds;
        boolean replaceExisting = this.replaceExisting;
        Intrinsics.checkNotNullParameter(libraryViewModel, "this$0");
        Intrinsics.checkNotNullParameter(folderName, "$folderName");
        Intrinsics.checkNotNullParameter(bookIds, "$bookIds");
        // Cached group for the folder; null when the view model holds no entry under this name.
        List<ExtendBookShelf> list = libraryViewModel.bookShelfGroups.get(folderName);
        Objects.toString(list);
        if (list == null || list.isEmpty()) {
            // With no cached members there is nothing to filter, so the original set is passed as
            // is.
            libraryViewModel.bookShelfRepository.moveToFolder(folderName, bookIds, replaceExisting);
        } else {
            // Only move the books that are not in the folder yet
            ArrayList missingIds = new ArrayList<>();
            for (Object bookId : bookIds) {
                // Each element must be a Number; any other type throws ClassCastException.
                int intValue = ((Number) bookId).intValue();
                ExtendBookShelf found = null;
                for (ExtendBookShelf extendBookShelf : list) {
                    // Matching compares strings, so id 42 matches a tId of "42" but not "042".
                    if (Intrinsics.areEqual(extendBookShelf.getBookShelf().getTId(), String.valueOf(intValue))) {
                        found = extendBookShelf;
                        break;
                    }
                }
                if (found == null) {
                    missingIds.add(bookId);
                }
            }
            // If every id is already in the folder, the repository is not called at all.
            if (!missingIds.isEmpty()) {
                // Only the filtered ids are sent; replaceExisting is passed through unchanged.
                libraryViewModel.bookShelfRepository.moveToFolder(folderName, kotlin.collections.CollectionsKt.toSet(missingIds), replaceExisting);
            }
        }
    }

    public AddBooksToFolderTask(LibraryViewModel libraryViewModel, String folderName, Set bookIds, boolean replaceExisting) {
        this.viewModel = libraryViewModel;
        this.folderName = folderName;
        this.bookIds = bookIds;
        this.replaceExisting = replaceExisting;
    }
}
