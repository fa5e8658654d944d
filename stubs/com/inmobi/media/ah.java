// Stand-in for an InMobi SDK internal (not served here) under its shrunk name: an ad loader that
// the merged callback TaskDispatcher hands a load result to (ah.j). With no InMobi ads served,
// nothing ever posts one, so j does nothing.
package com.inmobi.media;

public class ah {
    public static void j(ah loader, hr result) {}
}
