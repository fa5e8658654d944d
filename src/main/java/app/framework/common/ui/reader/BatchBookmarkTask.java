/*
 * Rx Action that adds one bookmark per position in a set, all in the same chapter and in the view
 * model's current book, through the bookmark repository.
 */
package app.framework.common.ui.reader;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class BatchBookmarkTask implements io.reactivex.functions.Action {

    public final Set positions;

    public final BookReaderViewModel viewModel;

    public final int chapterId;

    public BatchBookmarkTask(Set set, BookReaderViewModel model, int i) {
        this.positions = set;
        this.viewModel = model;
        this.chapterId = i;
    }

    @Override
    public final void run() {
        Iterable iterable = this.positions;
        BookReaderViewModel model = this.viewModel;
        int i = this.chapterId;
        Intrinsics.checkNotNullParameter(iterable, "$positions");
        Intrinsics.checkNotNullParameter(model, "this$0");
        // Each element is read as a Number and narrowed with intValue(). An empty set adds
        // nothing, and the set's iteration order decides the order of the addBookmark calls.
        for (Number number : (Iterable<Number>) iterable) {
            int intValue = number.intValue();
            model.bookmarkRepository.addBookmark(intValue, i, model.bookId);
        }
    }
}
