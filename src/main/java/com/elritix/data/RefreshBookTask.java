/*
 * Runs two session steps as an RxJava Action: refreshBalance, then updateShelfSort for the current
 * user and bookId.
 */
package com.elritix.data;

import io.reactivex.functions.Action;

/**
 * refreshBalance runs first, so getCurrentUserId is read only after it for updateShelfSort.
 */
public final class RefreshBookTask implements Action {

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
        // repo.session is read again after the refresh, so the second step uses whatever store it
        // holds at that point.
        CoreStore session = repo.session;
        session.localProvider.updateShelfSort(session.getCurrentUserId(), bookId);
    }
}
