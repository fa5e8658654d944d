// Stand-in for the AppLovin SDK's copy of ExoPlayer (not served here): a util class (shrunk name
// w_2) with a message type (b_2) whose static delivery body the app's merged callback
// ResultRunnable runs. No player runs here, so nothing is delivered.
package com.applovin.exoplayer2.l;

public final class w_2 {

    public interface b_2 {
    }

    /** Delivers the message to the target. */
    public static void a(w_2 target, b_2 message) {}
}
