/*
 * Rx Action that pushes Boolean.TRUE into the view model's loadedSignal each time it runs, so
 * every current subscriber of that signal receives one true per run.
 */
package app.framework.common.ui.reader;

public final class BookReaderSignalAction implements io.reactivex.functions.Action {
    public final BookReaderViewModel viewModel;

    @Override
    public final void run() {
        this.viewModel.loadedSignal.onNext(Boolean.TRUE);
    }

    public BookReaderSignalAction(BookReaderViewModel bookReaderViewModel) {
        this.viewModel = bookReaderViewModel;
    }
}
