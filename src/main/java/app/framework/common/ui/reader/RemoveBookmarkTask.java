/*
 * Rx Action that removes one bookmark through the view model's bookmark repository, using the
 * captured int, on whatever thread runs the Action.
 */
package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveBookmarkTask implements io.reactivex.functions.Action {

    public final BookReaderViewModel viewModel;

    public final int bookmarkId;

    public RemoveBookmarkTask(BookReaderViewModel model, int i) {
        this.viewModel = model;
        this.bookmarkId = i;
    }

    @Override
    public final void run() {
        BookReaderViewModel model = this.viewModel;
        int i = this.bookmarkId;
        Intrinsics.checkNotNullParameter(model, "this$0");
        model.bookmarkRepository.removeBookmark(i);
    }
}
