// Stand-in for the AppLovin SDK's copy of ExoPlayer (not served here): the video renderer event
// listener (shrunk name n_2) and its event dispatcher (a_2), whose static event bodies the app's
// merged callbacks run. No player runs here, so no dispatcher has a listener to tell.
package com.applovin.exoplayer2.m;

public interface n_2 {

    final class a_2 {
        /** Tells the dispatcher's listener that the named video decoder was released. */
        public static void f(a_2 dispatcher, String decoderName) {}
    }
}
