package com.applovin.exoplayer2.a;

import app.payment.sku.PurchaseInfo;
import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

import group.deny.platform_google.payment.GooglePlayPayment;

/**
 * Google Play's answer to queryPurchases: the owned purchases of the queried type (here "inapp")
 * are handed to the listener as the restored ones (an empty list too), so unfinished ones get
 * verified and consumed.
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
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || payment.getListener() == null) return;
        List<PurchaseInfo> restored = new ArrayList<>();
        for (Purchase purchase : purchases) {
            AccountIdentifiers account = purchase.getAccountIdentifiers();
            restored.add(new PurchaseInfo(purchase.getSkus().get(0), purchase.getPurchaseToken(),
                    account != null ? account.getObfuscatedAccountId() : purchase.getOrderId(), true));
        }
        payment.getListener().onSkusLoaded(restored);
    }
}
