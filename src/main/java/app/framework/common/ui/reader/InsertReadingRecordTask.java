/*
 * Rx Action that builds one BookmarkEntity and inserts it straight into the bookmark DAO of the
 * repository's local database. The entity combines the captured chapter id, chapter index,
 * position, title and mark description with the view model's book id, a timestamp and the current
 * user id. Unlike BatchBookmarkTask, which goes through addBookmark, this path writes the entity
 * itself.
 */
package app.framework.common.ui.reader;

import app.framework.common.injection.RepositoryProvider;

import com.elritix.data.BookmarkDataRepository;
import com.elritix.data.database.LocalProvider;

import java.util.Objects;

import app.book.entity.BookmarkEntity;
import kotlin.jvm.internal.Intrinsics;

public final class InsertReadingRecordTask implements io.reactivex.functions.Action {

    public final BookReaderViewModel viewModel;

    public final int chapterId;

    public final int chapterIndex;

    public final int position;

    public final String chapterTitle;

    public final String markDesc;

    /**
     * Arguments come in the order chapterId, chapterIndex, position, chapterTitle, markDesc. Both
     * strings must be non-null, or run() throws before anything is written.
     */
    public InsertReadingRecordTask(BookReaderViewModel model, int i, int i2, int i3, String str, String str2) {
        this.viewModel = model;
        this.chapterId = i;
        this.chapterIndex = i2;
        this.position = i3;
        this.chapterTitle = str;
        this.markDesc = str2;
    }

    @Override
    public final void run() {
        BookReaderViewModel model = this.viewModel;
        int i = this.chapterId;
        int i2 = this.chapterIndex;
        int i3 = this.position;
        String str = this.chapterTitle;
        String str2 = this.markDesc;
        Intrinsics.checkNotNullParameter(model, "this$0");
        Intrinsics.checkNotNullParameter(str, "$chapterTitle");
        Intrinsics.checkNotNullParameter(str2, "$markDesc");
        BookmarkDataRepository bookmarkDataRepository = model.bookmarkRepository;
        int i5 = model.bookId;
        // Time and user id are read when the task runs, not when it is built, so a delayed
        // run stores the later values.
        long currentTimeMillis = System.currentTimeMillis();
        int userId = RepositoryProvider.getCurrentUserId();
        LocalProvider localProvider = bookmarkDataRepository.getCoreStore().localProvider;
        // The constructor takes book id, chapter id, chapter index, position, title, description,
        // time and user id in that order. Swapping two of the int arguments still compiles but
        // stores the values in the wrong fields.
        BookmarkEntity bookmarkEntity = new BookmarkEntity(i5, i, i2, i3, str, str2, currentTimeMillis, userId);
        Objects.requireNonNull(localProvider);
        // The insert runs on the thread that executes this Action.
        localProvider.dbHolder.database.bookmarkDao().insert(bookmarkEntity);
    }
}
