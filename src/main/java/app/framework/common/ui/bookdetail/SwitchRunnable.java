/*
 * When the RxJava Action runs, it performs one of two view-model side effects chosen by id. Id 0
 * pushes a Resource with LoadState.Empty into an UnlockBookViewModel's subscribe subject. Any
 * other id emits true on a LibraryViewModel's edit-mode subject. The view model passed in must
 * match the id, or run() throws ClassCastException. Both subjects receive their value
 * synchronously on the thread that runs the action.
 */
package app.framework.common.ui.bookdetail;

import androidx.lifecycle.ViewModel;

import app.framework.common.ui.library.LibraryViewModel;

import event.LoadState;
import event.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchRunnable implements io.reactivex.functions.Action {
    public final int id;
    public final ViewModel viewModel;

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                UnlockBookViewModel unlockBookViewModel = (UnlockBookViewModel) this.viewModel;
                Intrinsics.checkNotNullParameter(unlockBookViewModel, "this$0");
                unlockBookViewModel.getSubscribeSubject().onNext(new Resource<>(LoadState.Empty.INSTANCE));
                return;
            default:
                LibraryViewModel libraryViewModel = (LibraryViewModel) this.viewModel;
                Intrinsics.checkNotNullParameter(libraryViewModel, "this$0");
                libraryViewModel.editModeSubject.onNext(Boolean.TRUE);
                return;
        }
    }

    public SwitchRunnable(ViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }
}
