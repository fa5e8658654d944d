package app.framework.common.ui.library;

import kotlinx.coroutines.d0_2;

import task.Task;

/**
 * Deletes the named folder through the shelf repository. The folder name is fixed when the task is
 * constructed.
 */
public final class RemoveFolderTask implements Task {
    public final LibraryViewModel viewModel;

    public final String folderName;

    @Override
    public final void run() {
        LibraryViewModel libraryViewModel = this.viewModel;
        String folderName = this.folderName;
        d0_2.k(libraryViewModel, "this$0");
        d0_2.k(folderName, "$folderName");
        libraryViewModel.bookShelfRepository.deleteFolder(folderName);
    }

    public RemoveFolderTask(LibraryViewModel libraryViewModel, String folderName) {
        this.viewModel = libraryViewModel;
        this.folderName = folderName;
    }
}
