// Stand-in for crashlytics (not served here): the report model's charset, the one member the app's
// copy of the report parser reads.
package com.google.firebase.crashlytics.internal.model;

import java.nio.charset.Charset;

public abstract class CrashlyticsReport {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
