// Stand-in for the AppLovin SDK's copy of ExoPlayer (not served here): the audio renderer event
// listener (shrunk name g_2) and its event dispatcher (a_2), whose static event bodies the app's
// merged callbacks run. No player runs here, so no dispatcher has a listener to tell.
package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.c.e_2;

public interface g_2 {

    final class a_2 {
        /** Tells the dispatcher's listener that audio decoding was enabled with these counters. */
        public static void b(a_2 dispatcher, e_2 counters) {}

        /** Tells the dispatcher's listener of an audio codec error. */
        public static void j(a_2 dispatcher, Exception error) {}
    }
}
