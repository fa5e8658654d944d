// Stand-in for Huawei's push kit (HMS, not served here): there are no HMS core services, so no
// push token is ever issued (an empty token).
package com.huawei.hms.aaid;

import android.content.Context;

public final class HmsInstanceId {
    private HmsInstanceId() {}

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String tokenScope) {
        return "";
    }
}
