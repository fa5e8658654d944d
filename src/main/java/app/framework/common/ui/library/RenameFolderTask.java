/*
 * Renames a folder through the view model's book shelf repository when the task runs, passing the
 * new name and then the old one.
 */
package app.framework.common.ui.library;

import kotlin.jvm.internal.Intrinsics;

import task.Task;

public final class RenameFolderTask implements Task {
    public final LibraryViewModel viewModel;

    public final String folderName;
    public final String originFolderName;

    @Override
    public final void run() {
        LibraryViewModel libraryViewModel = this.viewModel;
        String folderName = this.folderName;
        String originFolderName = this.originFolderName;
        Intrinsics.checkNotNullParameter(libraryViewModel, "this$0");
        Intrinsics.checkNotNullParameter(folderName, "$folderName");
        Intrinsics.checkNotNullParameter(originFolderName, "$originFolderName");
        // The new name goes first and the origin name second; swapping them would reverse the
        // rename.
        libraryViewModel.bookShelfRepository.renameFolder(folderName, originFolderName);
    }

    /**
     * The arguments are stored in the same order in which renameFolder receives them.
     */
    public RenameFolderTask(LibraryViewModel libraryViewModel, String folderName, String originFolderName) {
        this.viewModel = libraryViewModel;
        this.folderName = folderName;
        this.originFolderName = originFolderName;
    }
}
