/*
 * Handles delete confirmation by copying the selected book ids into a fixed set and removing them
 * on the io scheduler; the subscription joins the view model's disposables, and nothing happens
 * when no row is selected.
 */
package app.framework.common.ui.history

import app.framework.common.ui.download.ViewModelNotifyTask

class HistoryDeleteListener(val fragment: HistoryFragment) : HistoryDeleteDialog.ConfirmCallback {
    override fun onConfirm(deletedData: Boolean) {
        if (fragment.adapter.selectedIds.isNotEmpty()) {
            fragment.viewModel.apply {
                io.reactivex.Completable.fromRunnable(BookRemovalTask(fragment.adapter.selectedIds.toSet(), this, deletedData))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .doOnComplete(ViewModelNotifyTask(this, 1))
                    .subscribe()
                    .let { disposables.add(it) }
            }
        }
    }
}
