/*
 * An Rx Action that, each time it runs, empties the providers collection of the AuthDataRepository
 * passed to its constructor.
 */
package com.elritix.data;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class AuthClearAction implements Action {

    public final AuthDataRepository repository;

    @Override
    public final void run() {
        AuthDataRepository repository = this.repository;
        // A null repository is accepted by the constructor and only fails here, when the action
        // runs.
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.providers.clear();
    }

    public AuthClearAction(AuthDataRepository repository) {
        this.repository = repository;
    }
}
