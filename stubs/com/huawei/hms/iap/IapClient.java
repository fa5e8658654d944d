// Stand-in for Huawei's in-app purchase kit (HMS, not served here): there are no HMS core
// services, so purchases are never possible and nothing is owned.
package com.huawei.hms.iap;

public final class IapClient {
    IapClient() {}

    public boolean isEnvReady() {
        return false;
    }
}
