package app.framework.common.ui.library;

import kotlinx.coroutines.d0_2;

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
        d0_2.k(libraryViewModel, "this$0");
        d0_2.k(folderName, "$folderName");
        d0_2.k(originFolderName, "$originFolderName");
        // The new folderName goes first and originFolderName second. Swapping the two would rename
        // the folder in the wrong direction.
        libraryViewModel.bookShelfRepository.renameFolder(folderName, originFolderName);
    }

    public RenameFolderTask(LibraryViewModel libraryViewModel, String folderName, String originFolderName) {
        this.viewModel = libraryViewModel;
        this.folderName = folderName;
        this.originFolderName = originFolderName;
    }
}
