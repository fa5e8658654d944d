/*
 * Runs the session's refreshBalance as an RxJava Action; the session is read from the repository
 * at each run, not when the task is constructed.
 */
package com.elritix.data;

import io.reactivex.functions.Action;

public final class ClearCacheTask implements Action {

    public final BookDataRepository repository;

    public ClearCacheTask(BookDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        BookDataRepository repo = repository;
        repo.session.refreshBalance();
    }
}
