package com.applovin.exoplayer2.a;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import group.deny.platform_google.payment.GooglePlayPayment;

/**
 * Google Play's answer to queryPurchases: the owned purchases of the queried type (here "inapp")
 * go through the same path as a purchase update, so unfinished ones get verified and consumed.
 */
public final class u_2 implements PurchasesResponseListener {
    public final String type;
    public final GooglePlayPayment payment;

    public u_2(String type, GooglePlayPayment payment) {
        this.type = type;
        this.payment = payment;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        payment.onPurchasesUpdated(result, purchases);
    }
}
