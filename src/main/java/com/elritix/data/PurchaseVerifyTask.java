/*
 * Defers verifying a store purchase until call runs. It then hands the package name, sku, token,
 * developer payload and extra data to the repository's remote provider, along with the section
 * read from its cache. Unlike PurchaseOrderTask, it carries no account id.
 */
package com.elritix.data;

import kotlinx.coroutines.d0_2;

import java.util.concurrent.Callable;

public final class PurchaseVerifyTask implements Callable {
    public final PurchaseDataRepository repository;
    public final String developerPayload;
    public final String extraData;
    public final String packageName;
    public final String purchaseToken;
    public final String sku;

    public PurchaseVerifyTask(PurchaseDataRepository repository, String packageName, String sku, String purchaseToken, String developerPayload, String extraData) {
        this.repository = repository;
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
        this.extraData = extraData;
    }

    @Override
    public final Object call() {
        PurchaseDataRepository repository = this.repository;
        String packageName = this.packageName;
        String sku = this.sku;
        String purchaseToken = this.purchaseToken;
        String developerPayload = this.developerPayload;
        String extraData = this.extraData;
        // Only the repository, package name, sku and token are passed to d0_2.k; developerPayload
        // and extraData are forwarded as they are.
        d0_2.k(repository, "this$0");
        d0_2.k(packageName, "$packageName");
        d0_2.k(sku, "$sku");
        d0_2.k(purchaseToken, "$purchaseToken");
        // The section is read when call runs, so whatever the cache holds at that moment is what
        // gets sent.
        return repository.coreStore.remoteProvider.completeGooglePlayOrder(packageName, sku, purchaseToken, developerPayload, repository.coreStore.cache.getSection(), extraData);
    }
}
