// Stand-in for the AppLovin SDK's copy of ExoPlayer (not served here): the DRM session event
// listener (shrunk name g_2) and its event dispatcher (a_2), whose static event bodies the app's
// merged callbacks run. No player runs here, so no dispatcher has a listener to tell.
package com.applovin.exoplayer2.d;

public interface g_2 {

    final class a_2 {
        /** Tells the listener of a DRM session event. */
        public static void f(a_2 dispatcher, g_2 listener) {}
    }
}
