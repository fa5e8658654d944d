/*
 * Defers completing a store purchase order until call runs. It then forwards the package name,
 * sku, purchase token, developer payload, extra data and account id to the repository's remote
 * provider, together with the section read from the repository's cache.
 */
package com.elritix.data;

import kotlinx.coroutines.d0_2;

import java.util.concurrent.Callable;

public final class PurchaseOrderTask implements Callable {
    public final String accountId;
    public final PurchaseDataRepository repository;
    public final String developerPayload;
    public final String extraData;
    public final String packageName;
    public final String purchaseToken;
    public final String sku;

    /**
     * Fields are stored exactly as given; nothing is checked until call runs.
     */
    public PurchaseOrderTask(PurchaseDataRepository repository, String packageName, String sku, String purchaseToken, String developerPayload, String extraData, String accountId) {
        this.repository = repository;
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
        this.extraData = extraData;
        this.accountId = accountId;
    }

    @Override
    public final Object call() {
        PurchaseDataRepository repository = this.repository;
        String packageName = this.packageName;
        String sku = this.sku;
        String purchaseToken = this.purchaseToken;
        String developerPayload = this.developerPayload;
        String extraData = this.extraData;
        String accountId = this.accountId;
        // Only the repository, package name, sku and token are passed to d0_2.k. developerPayload,
        // extraData and accountId go through untouched.
        d0_2.k(repository, "this$0");
        d0_2.k(packageName, "$packageName");
        d0_2.k(sku, "$sku");
        d0_2.k(purchaseToken, "$purchaseToken");
        // The section is read from the cache at call time rather than at construction, so any
        // change made in between is picked up.
        return repository.coreStore.remoteProvider.completeHuaWeiOrder(packageName, sku, purchaseToken, developerPayload, repository.coreStore.cache.getSection(), extraData, accountId);
    }
}
