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
          fragment.onSearchClicked();
          Context context = fragment.requireContext();
          SearchActivity.Companion.start(context);
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          return;
        }
      default:
        {
          // Cancel button: leave edit mode and restore the toolbar menu
          if (fragment.isEditMode) {
            // Cleared before onNext, so a subscriber that reads isEditMode during the emission
            // already sees false.
            fragment.isEditMode = false;
            fragment.getViewModel().cancelEditSubject.onNext(Boolean.TRUE);
            ((ShelfFolderBinding) fragment.binding).toolbar.getMenu().findItem(R.id.bookshelf_manager_histroy).setVisible(true);
            ((ShelfFolderBinding) fragment.binding).toolbar.getMenu().findItem(R.id.bookshelf_manager_edit).setVisible(true);
            ((ShelfFolderBinding) fragment.binding).toolbar.getMenu().findItem(R.id.bookshelf_manager_more).setVisible(true);
            ((ShelfFolderBinding) fragment.binding).toolbar.getMenu().findItem(R.id.bookshelf_manager_cancel).setVisible(false);
            fragment.setEditMode(false);
            View bgFolderView = ((ShelfFolderBinding) fragment.binding).bgFolderView;
            // The folder overlay is hidden only if the folder background is visible and the
            // container is not focusable. Otherwise the folder view is left unchanged.
            if (bgFolderView.getVisibility() == View.VISIBLE) {
              if (!((ShelfFolderBinding) fragment.binding).folderContainer.isFocusable()) {
                ((ShelfFolderBinding) fragment.binding).folderOverlay.setVisibility(View.INVISIBLE);
                fragment.updateFolderView(true, false, false);
              }
            }
          }
          // Tracking runs on every cancel click, even when edit mode was already off and nothing
          // changed.
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
          return;
        }
    }
  }
}
