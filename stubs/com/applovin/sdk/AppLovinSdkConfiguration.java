// Stand-in for the AppLovin MAX SDK (not served here): what initialisation reports; holds nothing.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {}
}
