/*
 * Builds a download record for the view model's book and inserts it into the local database when
 * the Action runs. Book name, subclass name and cover come from the Book passed in. The book id,
 * user id and timestamp are read at run time from the view model and its repository's session, so
 * a delayed run records the user and time of the insert.
 */
package app.framework.common.ui.download;

import io.reactivex.functions.Action;

import com.elritix.data.BookDataRepository;
import com.elritix.data.CoreStore;
import com.elritix.data.database.LocalProvider;

import app.model.Book;
import app.model.Image;

import app.book.entity.BookCover;
import app.book.entity.DownloadEntity;

public final class DownloadEnqueueTask implements Action {
    public final DownloadViewModel viewModel;
    public final Book bookInfo;
    public final int batchIndex;
    public final int priority;

    @Override
    public final void run() {
        DownloadViewModel viewModel = this.viewModel;
        Book it = this.bookInfo;
        int batchIndex = this.batchIndex;
        int priority = this.priority;
        BookDataRepository bookDataRepository = viewModel.bookRepository;
        int bookId = viewModel.bookId;
        String bookName = it.getName();
        String subClassName = it.getSubclassName();
        app.model.BookCover cover = it.getCover();
        long nowMillis = System.currentTimeMillis();
        CoreStore providers = bookDataRepository.session;
        LocalProvider localProvider = providers.localProvider;
        int userId = providers.getCurrentUserId();
        // A missing cover stores a null cover; otherwise only the vertical image is copied into
        // the entity's own cover type.
        DownloadEntity entity = new DownloadEntity(userId, bookId, bookName, subClassName, cover != null ? new BookCover(cover.getVert()) : null, 1, 0, batchIndex, nowMillis, priority);
        localProvider.dbHolder.db.downloadDao().insert(entity);
    }

    public DownloadEnqueueTask(DownloadViewModel downloadViewModel, Book bookListItem2, int i, int i2) {
        this.viewModel = downloadViewModel;
        this.bookInfo = bookListItem2;
        this.batchIndex = i;
        this.priority = i2;
    }
}
