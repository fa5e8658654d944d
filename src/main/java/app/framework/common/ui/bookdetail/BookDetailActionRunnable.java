/*
 * Runs one of three fixed side effects as an RxJava Action, chosen by the index given at
 * construction, against a receiver whose runtime type must match that index: index 0 expects a
 * BookDetailViewModel, 1 a SearchHintViewModel, and every other index a Disposable.
 */
package app.framework.common.ui.bookdetail;

import app.framework.common.ui.search.hint.SearchHintViewModel;

import com.elritix.common.transform.RxStore;
import kotlin.jvm.internal.Intrinsics;

public final class BookDetailActionRunnable implements io.reactivex.functions.Action {
    public final int index;

    public final Object receiver;

    public BookDetailActionRunnable(Object receiver, int index) {
        this.index = index;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        // A receiver of the wrong type fails with ClassCastException at the cast; for example,
        // index 5 with a BookDetailViewModel throws instead of disposing.
        switch(this.index) {
            case 0:
                BookDetailViewModel bookDetailViewModel = (BookDetailViewModel)this.receiver;
                Intrinsics.checkNotNullParameter(bookDetailViewModel, "this$0");
                bookDetailViewModel.getAddToLibrarySubject().onNext(Boolean.TRUE);
                return;
            case 1:
                SearchHintViewModel searchHintViewModel = (SearchHintViewModel)this.receiver;
                Intrinsics.checkNotNullParameter(searchHintViewModel, "this$0");
                searchHintViewModel.getRepository().reset();
                return;
            default:
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable)this.receiver;
                RxStore rxStore = RxStore.INSTANCE;
                disposable.dispose();
                return;
        }
    }
}
