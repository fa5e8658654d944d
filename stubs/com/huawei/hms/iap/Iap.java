// Stand-in for Huawei's in-app purchase kit (HMS, not served here): entry to the purchase client.
package com.huawei.hms.iap;

import android.content.Context;

public final class Iap {
    private Iap() {}

    public static IapClient getIapClient(Context context) {
        return new IapClient();
    }
}
