// Stand-in for the Sensors Analytics SDK (not served here): configuration that is kept and not used.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    public SAConfigOptions(String serverUrl) {}

    public SAConfigOptions setAutoTrackEventType(int eventType) { return this; }
    public SAConfigOptions enableLog(boolean enable) { return this; }
    public SAConfigOptions enableVisualizedAutoTrack(boolean enable) { return this; }
    public SAConfigOptions enableJavaScriptBridge(boolean enable) { return this; }
}
