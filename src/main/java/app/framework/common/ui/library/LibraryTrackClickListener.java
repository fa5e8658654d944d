/*
 * A stateless click listener that only reports the click to Sensors Data auto-tracking; instance
 * is a shared copy.
 */
package app.framework.common.ui.library;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class LibraryTrackClickListener implements View.OnClickListener {
  public static final LibraryTrackClickListener instance = new LibraryTrackClickListener();

  @Override
  public final void onClick(View view) {
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }
}
