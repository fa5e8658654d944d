// Stand-in for the Sensors Analytics SDK (not served here): takes the calls the app makes and
// sends nothing. Written from the app's callers.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import java.util.UUID;
import org.json.JSONObject;

/**
 * All calls but getAnonymousId do nothing, and the anonymous id is a new random UUID each process,
 * unlike the SDK's stored one.
 */
public class SensorsDataAPI {
    private static SensorsDataAPI instance;
    private final String anonymousId = UUID.randomUUID().toString();

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        if (instance == null) instance = new SensorsDataAPI();
    }

    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) instance = new SensorsDataAPI();
        return instance;
    }

    public String getAnonymousId() { return anonymousId; }
    public void identify(String distinctId) {}
    public void login(String loginId) {}
    public void track(String eventName, JSONObject properties) {}
    public void trackAppInstall() {}
    public void trackFragmentAppViewScreen() {}
    public void profileSet(JSONObject properties) {}
    public void profileSetOnce(JSONObject properties) {}
    public void registerSuperProperties(JSONObject properties) {}
    public void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {}
    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {}
}
