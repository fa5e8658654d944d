/*
 * Runnable that hides the reader's bottom panel and its add-to-library view by setting both to
 * GONE, which also removes them from layout. It undoes what ShowAddToLibraryRunnable makes
 * visible.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.ui.binding.ReaderBinding;

public final class HideAddToLibraryRunnable implements Runnable {
    public final ReaderFragment readerFragment;

    @Override
    public final void run() {
        ReaderBinding binding = this.readerFragment.getBinding();
        binding.readerBottomPanel.setVisibility(View.GONE);
        View addToLibrary = binding.readerAddToLibrary;
        addToLibrary.setVisibility(View.GONE);
    }

    public HideAddToLibraryRunnable(ReaderFragment readerFragment) {
        this.readerFragment = readerFragment;
    }
}
