/*
 * An RxJava Action whose run emits TRUE on the given DownloadManageViewModel's toggleSubject,
 * letting that subject's subscribers react each time the action runs.
 */
package app.framework.common.ui.download.manage;

import io.reactivex.functions.Action;

public final class DownloadManageRefreshTask implements Action {
    public final DownloadManageViewModel viewModel;

    @Override
    public final void run() {
        this.viewModel.toggleSubject.onNext(Boolean.TRUE);
    }

    public DownloadManageRefreshTask(DownloadManageViewModel downloadManageViewModel) {
        this.viewModel = downloadManageViewModel;
    }
}
