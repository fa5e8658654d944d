// Stand-in for the Tapjoy offerwall SDK (not served here): why a placement request failed.
package com.tapjoy;

public final class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
