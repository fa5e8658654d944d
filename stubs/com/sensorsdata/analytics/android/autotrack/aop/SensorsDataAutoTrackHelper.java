// Stand-in for the Sensors Analytics SDK (not served here): click tracking hooks that record nothing.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {}

    public static void trackDialog(DialogInterface dialog, int which) {}

    public static void trackListView(AdapterView<?> parent, View view, int position) {}

    public static void trackMenuItem(MenuItem item) {}

    public static void trackMenuItem(Object owner, MenuItem item) {}

    public static void trackRadioGroup(RadioGroup group, int checkedId) {}
}
