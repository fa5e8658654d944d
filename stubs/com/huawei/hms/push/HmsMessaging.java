// Stand-in for Huawei's push kit (HMS, not served here): topic subscriptions go nowhere.
package com.huawei.hms.push;

import android.content.Context;

public final class HmsMessaging {
    private HmsMessaging() {}

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public void subscribe(String topic) {}

    public void unsubscribe(String topic) {}
}
