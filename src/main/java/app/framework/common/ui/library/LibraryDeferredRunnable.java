/*
 * Runs deferred work against a library fragment, with kind choosing the action: kind 0 refreshes
 * the shelf or defers the refresh, and any other kind puts a default item animator back on the
 * shelf list.
 */
package app.framework.common.ui.library;

import androidx.recyclerview.widget.DefaultItemAnimator;


public final class LibraryDeferredRunnable implements Runnable {
  public final int kind;
  public final LibraryFragment fragment;

  public LibraryDeferredRunnable(LibraryFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          // Refresh now if the fragment is showing, otherwise defer until it resumes
          if (!fragment.isResumed()) {
            // A fragment that is resumed but hidden or detached gets neither a refresh nor the
            // flag.
            fragment.pendingRefresh = true;
          } else if (fragment.isVisible() && !fragment.isDetached()) {
            fragment.refreshShelf();
          }
          return;
        }
      default:
        {
          if (fragment.isVisible()) {
            fragment.getBinding().shelfList.setItemAnimator(new DefaultItemAnimator());
          }
          return;
        }
    }
  }
}
