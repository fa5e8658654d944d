// Stand-in for the Tapjoy offerwall SDK (not served here): outcome of connecting.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
