// Stand-in for an InMobi SDK internal (not served here) under its shrunk name: the merged
// DialogRunnable hands it a string (cv.a). No InMobi object exists here, so a does nothing.
package com.inmobi.media;

public class cv {
    public static void a(cv target, String value) {}
}
