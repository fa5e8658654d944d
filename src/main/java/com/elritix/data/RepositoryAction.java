/*
 * One Rx Action class serving two repositories, chosen by kind: kind 0 treats target as an
 * ActDataRepository and stores false under report_ad_convert in its cache, and any other kind
 * treats target as a BookDataRepository and calls clearHistoryOps.
 */
package com.elritix.data;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryAction implements Action {

    public final int kind;

    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    ActDataRepository repository = (ActDataRepository) this.target;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    repository.provider.cache.putBoolean("report_ad_convert", false);
                    return;
                }
            default:
                {
                    // Every kind except 0 lands here, so a target of the wrong type fails with
                    // ClassCastException when the action runs, not when it is constructed.
                    BookDataRepository repository = (BookDataRepository) this.target;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    repository.clearHistoryOps();
                    return;
                }
        }
    }

    public RepositoryAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
