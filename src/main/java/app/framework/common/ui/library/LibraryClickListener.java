package app.framework.common.ui.library;

import android.content.Context;
import android.view.View;

import app.framework.common.ui.search.SearchActivity;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.ui.binding.ShelfFolderBinding;

/**
 * Serves two buttons: kind 0 is the search button, and any other kind is the cancel button.
 */
public final class LibraryClickListener implements View.OnClickListener {
  public final int kind;
  public final LibraryFragment fragment;

  public LibraryClickListener(LibraryFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        {
          // Search button: open the search screen
          Context context = fragment.requireContext();
          SearchActivity.Companion.start(context);
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          return;
        }
      default:
        {
          // Cancel button: leave manage mode and restore the toolbar menu
          fragment.showNormalMenu();
          // Tracking runs on every cancel click.
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          return;
        }
    }
  }
}
