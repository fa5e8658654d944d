package app.framework.common.ui.download.manage;

import io.reactivex.functions.Action;

import app.data.api.BookApi;

/**
 * Syncs one book through the view model's repository.
 */
public final class DownloadManageSyncTask implements Action {
    public final DownloadManageViewModel viewModel;
    public final int bookId;

    @Override
    public final void run() {
        DownloadManageViewModel viewModel = this.viewModel;
        int bookId = this.bookId;
        // Only bookId varies; the remaining sync arguments are fixed for every call.
        viewModel.bookRepository.updateReadProgress(bookId, 0, 0, 0);
    }

    public DownloadManageSyncTask(DownloadManageViewModel downloadManageViewModel, int i) {
        this.viewModel = downloadManageViewModel;
        this.bookId = i;
    }
}
