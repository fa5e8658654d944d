/*
 * Deletes the named folder through the view model's book shelf repository when the task runs.
 */
package app.framework.common.ui.library;

import kotlin.jvm.internal.Intrinsics;

import task.Task;

public final class RemoveFolderTask implements Task {
    public final LibraryViewModel viewModel;

    public final String folderName;

    @Override
    public final void run() {
        LibraryViewModel libraryViewModel = this.viewModel;
        String folderName = this.folderName;
        Intrinsics.checkNotNullParameter(libraryViewModel, "this$0");
        Intrinsics.checkNotNullParameter(folderName, "$folderName");
        // The name is passed as given, with no check that the folder exists.
        libraryViewModel.bookShelfRepository.deleteFolder(folderName);
    }

    public RemoveFolderTask(LibraryViewModel libraryViewModel, String folderName) {
        this.viewModel = libraryViewModel;
        this.folderName = folderName;
    }
}
