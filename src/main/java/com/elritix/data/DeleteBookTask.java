package com.elritix.data;

import io.reactivex.functions.Action;
import com.elritix.data.database.LocalProvider;

/**
 * The user id is read once and used for the shelf delete. The book row is deleted by bookId alone.
 */
public final class DeleteBookTask implements Action {

    public final BookDataRepository repository;
    public final int bookId;

    public DeleteBookTask(BookDataRepository repository, int bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }

    @Override
    public final void run() {
        BookDataRepository repo = repository;
        int bookId = this.bookId;
        CoreStore session = repo.session;
        LocalProvider localProvider = session.localProvider;
        int userId = session.getCurrentUserId();
        localProvider.dbHolder.database.bookDao().delete(bookId);
        localProvider.dbHolder.database.shelfDao().delete(bookId, userId);
    }
}
