/*
 * For each id in bookIds, marks that book read through the view model's repository. Only when
 * removeFromServer is true does it also delete the book's download and clear its history and
 * cache. Ids are handled one at a time, in the set's iteration order.
 */
package app.framework.common.ui.history;

import java.util.Set;


/**
 * 書籍刪除功能
 */
public final class BookRemovalTask implements Runnable {

    public final Set bookIds;
    public final HistoryViewModel viewModel;
    public final boolean removeFromServer;

    @Override
    public final void run() {
        // The set is raw, so this unchecked cast relies on every element being a Number.
        // intValue() narrows each one, so a Long id is truncated to int.
        for (Number number : (Set<Number>) this.bookIds) {
            int bookId = number.intValue();
            this.viewModel.repository.markBookRead(bookId);
            if (this.removeFromServer) {
                this.viewModel.repository.deleteDownload(bookId);
                this.viewModel.repository.clearBookHistory(bookId);
                this.viewModel.repository.clearBookCache(bookId);
            }
        }
    }

    public BookRemovalTask(Set bookIds, HistoryViewModel viewModel, boolean removeFromServer) {
        this.bookIds = bookIds;
        this.viewModel = viewModel;
        this.removeFromServer = removeFromServer;
    }
}
