// Stand-in for an InMobi SDK internal (not served here) under its shrunk name: the SDK's event
// logger (app/util/AppUtils.reportError calls a). It sends nothing.
package com.inmobi.media;

public class gm {
    public void a(hn event) {}
}
