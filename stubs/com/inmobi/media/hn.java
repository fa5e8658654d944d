// Stand-in for an InMobi SDK internal (not served here) under its shrunk name: an error event
// made from an exception (app/util/AppUtils.reportError).
package com.inmobi.media;

public class hn {
    public final Exception exception;

    public hn(Exception exception) {
        this.exception = exception;
    }
}
