/*
 * An RxJava Action that, when run, passes the captured DownloadViewModel's bookId, read at run
 * time, to its book repository's updateReadProgress with mode fixed at 1, sort order 0 and the
 * page size given at construction.
 */
package app.framework.common.ui.download;

import io.reactivex.functions.Action;

public final class DownloadBatchTask implements Action {
    public final DownloadViewModel viewModel;
    public final int mode;
    public final int sortOrder;
    public final int pageSize;

    @Override
    public final void run() {
        DownloadViewModel viewModel = this.viewModel;
        int mode = this.mode;
        int sortOrder = this.sortOrder;
        int pageSize = this.pageSize;
        viewModel.bookRepository.updateReadProgress(viewModel.bookId, mode, sortOrder, pageSize);
    }

    public DownloadBatchTask(DownloadViewModel downloadViewModel, int i) {
        this.viewModel = downloadViewModel;
        this.mode = 1;
        this.sortOrder = 0;
        this.pageSize = i;
    }
}
