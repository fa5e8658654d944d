// Stand-in for the AppLovin MAX SDK (not served here): a loaded ad. The stand-in never loads one.
package com.applovin.mediation;

public interface MaxAd {
}
