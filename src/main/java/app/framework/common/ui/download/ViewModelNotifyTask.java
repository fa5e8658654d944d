/*
 * RxJava Action that, each time it runs, pushes a signal into the view model chosen by kind: 0
 * emits TRUE on a DownloadViewModel's balanceUpdates, 1 emits TRUE on a HistoryViewModel's
 * refreshSignal, and any other value calls refreshBindAccounts(true) on an
 * AccountSettingViewModel.
 */
package app.framework.common.ui.download;

import androidx.lifecycle.ViewModel;

import app.framework.common.ui.history.HistoryViewModel;
import app.framework.common.ui.settings.account.AccountSettingViewModel;

import io.reactivex.functions.Action;

public final class ViewModelNotifyTask implements Action {
    // Selects which view model gets notified.
    public final int kind;
    public final ViewModel target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DownloadViewModel downloadViewModel = (DownloadViewModel) this.target;
                downloadViewModel.balanceUpdates.onNext(Boolean.TRUE);
                return;
            case 1:
                HistoryViewModel historyViewModel = (HistoryViewModel) this.target;
                historyViewModel.refreshSignal.onNext(Boolean.TRUE);
                return;
            default:
                AccountSettingViewModel accountSettingViewModel = (AccountSettingViewModel) this.target;
                accountSettingViewModel.refreshBindAccounts(true);
                return;
        }
    }

    /**
     * The target must be the view model type that kind selects, or run fails with
     * ClassCastException.
     */
    public ViewModelNotifyTask(ViewModel obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
