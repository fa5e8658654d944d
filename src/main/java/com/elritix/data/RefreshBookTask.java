package com.elritix.data;

import cb.a_2;

/**
 * refreshBalance runs first, so getBalance is read only after it for updateShelfSort.
 */
public final class RefreshBookTask implements a_2 {

    public final BookDataRepository repository;
    public final int bookId;

    public RefreshBookTask(BookDataRepository repository, int bookId) {
        this.repository = repository;
        this.bookId = bookId;
    }

    @Override
    public final void run() {
        BookDataRepository repo = repository;
        int bookId = this.bookId;
        repo.session.refreshBalance();
        DataSession session = repo.session;
        session.localProvider.updateShelfSort(session.getBalance(), bookId);
    }
}
