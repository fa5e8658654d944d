// Stand-in for Play Billing (not served here): a purchase made through the stand-in store.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public final class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final String orderId;
    private final String obfuscatedAccountId;

    Purchase(String sku, String purchaseToken, String orderId, String obfuscatedAccountId) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public ArrayList<String> getSkus() { return new ArrayList<>(Collections.singletonList(sku)); }

    public String getPurchaseToken() { return purchaseToken; }

    public String getOrderId() { return orderId; }

    /** Null when the purchase flow named no account. */
    public AccountIdentifiers getAccountIdentifiers() {
        return obfuscatedAccountId == null ? null : new AccountIdentifiers(obfuscatedAccountId);
    }
}
