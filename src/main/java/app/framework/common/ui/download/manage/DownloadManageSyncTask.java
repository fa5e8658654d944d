/*
 * Holds a manage view model and one book id fixed at construction; each run makes a single
 * deleteDownload call for that id and, unlike the set-based manage action, does not clear the book
 * cache.
 */
package app.framework.common.ui.download.manage;

import io.reactivex.functions.Action;

import app.data.api.BookApi;

/**
 * Removes one book's download through the view model's repository.
 */
public final class DownloadManageSyncTask implements Action {
    public final DownloadManageViewModel viewModel;
    public final int bookId;

    @Override
    public final void run() {
        DownloadManageViewModel viewModel = this.viewModel;
        int bookId = this.bookId;
        viewModel.bookRepository.deleteDownload(bookId);
    }

    public DownloadManageSyncTask(DownloadManageViewModel downloadManageViewModel, int i) {
        this.viewModel = downloadManageViewModel;
        this.bookId = i;
    }
}
