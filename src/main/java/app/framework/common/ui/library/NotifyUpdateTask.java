/*
 * Runs by pushing true into the view model's selectAllSubject, so every current subscriber
 * receives a new event.
 */
package app.framework.common.ui.library;

import kotlin.jvm.internal.Intrinsics;

import task.Task;

public final class NotifyUpdateTask implements Task {
    public final LibraryViewModel viewModel;

    @Override
    public final void run() {
        LibraryViewModel libraryViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(libraryViewModel, "this$0");
        libraryViewModel.selectAllSubject.onNext(true);
    }

    public NotifyUpdateTask(LibraryViewModel libraryViewModel) {
        this.viewModel = libraryViewModel;
    }
}
