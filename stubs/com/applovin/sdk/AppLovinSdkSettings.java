// Stand-in for the AppLovin MAX SDK (not served here): SDK settings, kept and not used.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {}

    public void setVerboseLogging(boolean verboseLogging) {}
}
