package com.elritix.data;

import io.reactivex.functions.Action;

/**
 * Refreshes the balance, then passes the user id with bookId and the given chapterIds array to
 * insertAutoSubscribes.
 */
public final class DeleteChaptersTask implements Action {

    public final BookDataRepository repository;
    public final int bookId;
    public final int[] chapterIds;

    public DeleteChaptersTask(BookDataRepository repository, int bookId, int[] chapterIds) {
        this.repository = repository;
        this.bookId = bookId;
        this.chapterIds = chapterIds;
    }

    @Override
    public final void run() {
        BookDataRepository repo = repository;
        int bookId = this.bookId;
        int[] chapterIds = this.chapterIds;
        // The refresh runs before getCurrentUserId is read, so insertAutoSubscribes gets the value read
        // after it.
        repo.session.refreshBalance();
        CoreStore session = repo.session;
        session.localProvider.insertAutoSubscribes(session.getCurrentUserId(), bookId, chapterIds);
    }
}
