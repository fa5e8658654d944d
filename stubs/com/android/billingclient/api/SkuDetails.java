// Stand-in for Play Billing (not served here): a product the store offers. Only a store that
// test code makes paid offers any; it names no price.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String type;

    private SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    static SkuDetails of(String sku, String type) {
        return new SkuDetails(sku, type);
    }

    public String getSku() { return sku; }

    public String getType() { return type; }

    public String getPrice() { return ""; }

    public long getPriceAmountMicros() { return 0L; }

    public String getPriceCurrencyCode() { return ""; }
}
