// Stand-in for an InMobi SDK internal (not served here) under its shrunk name: an ad load result
// (see ah.j). None is ever made here.
package com.inmobi.media;

public class hr {
}
