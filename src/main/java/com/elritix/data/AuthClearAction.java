package com.elritix.data;

import io.reactivex.functions.Action;

import kotlinx.coroutines.d0_2;

/**
 * Each run clears providers on the repository captured at construction.
 */
public final class AuthClearAction implements Action {

    public final AuthDataRepository repository;

    @Override
    public final void run() {
        AuthDataRepository repository = this.repository;
        d0_2.k(repository, "this$0");
        repository.providers.clear();
    }

    public AuthClearAction(AuthDataRepository repository) {
        this.repository = repository;
    }
}
