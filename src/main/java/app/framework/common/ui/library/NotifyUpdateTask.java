package app.framework.common.ui.library;

import kotlinx.coroutines.d0_2;

import task.Task;

public final class NotifyUpdateTask implements Task {
    public final LibraryViewModel viewModel;

    @Override
    public final void run() {
        LibraryViewModel libraryViewModel = this.viewModel;
        d0_2.k(libraryViewModel, "this$0");
        // Pushes true to selectAllSubject so that its observers are told to refresh.
        libraryViewModel.selectAllSubject.onNext(true);
    }

    public NotifyUpdateTask(LibraryViewModel libraryViewModel) {
        this.viewModel = libraryViewModel;
    }
}
