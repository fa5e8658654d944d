/*
 * An RxJava Action whose kind decides both what run does and how payload and secondary are cast.
 */
package app.framework.common.ui.download.manage;

import app.framework.common.ui.reader.SubscribeViewModel;

import io.reactivex.functions.Action;

import java.util.Iterator;
import java.util.Set;

public final class DownloadManageActionTask implements Action {
    // Selects which action runs.
    public final int kind;
    public final Object payload;
    public final Object secondary;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0: payload is a set of book ids and secondary the manage view model; for
                // each id the download is deleted and then the cache cleared, so {3, 7} makes four
                // repository calls and an empty set makes none.
                Set bookIds = (Set) this.payload;
                DownloadManageViewModel viewModel = (DownloadManageViewModel) this.secondary;
                Iterator it = bookIds.iterator();
                while (it.hasNext()) {
                    int bookId = ((Number) it.next()).intValue();
                    viewModel.bookRepository.deleteDownload(bookId);
                    viewModel.bookRepository.clearBookCache(bookId);
                }
                return;
            default:
                // Any other kind pushes the secondary id list to the SubscribeViewModel's
                // unlocked-ids subject.
                SubscribeViewModel subscribeViewModel = (SubscribeViewModel) this.payload;
                java.util.List<Integer> subList = (java.util.List<Integer>) this.secondary;
                subscribeViewModel.getUnlockedIdsSubject().onNext(subList);
                return;
        }
    }

    public DownloadManageActionTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.payload = obj;
        this.secondary = obj2;
    }
}
