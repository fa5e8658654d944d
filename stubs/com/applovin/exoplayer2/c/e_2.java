// Stand-in for the AppLovin SDK's copy of ExoPlayer (not served here): decoder counters (shrunk
// name e_2), handed to an audio event dispatcher. No player runs here, so none is made.
package com.applovin.exoplayer2.c;

public final class e_2 {
}
