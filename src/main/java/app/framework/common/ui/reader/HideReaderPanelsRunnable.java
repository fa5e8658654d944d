/*
 * Runnable that sets both the reader's top panel and bottom panel to GONE. ReaderRunnable with
 * kind 1 makes the same two panels VISIBLE again, and also refreshes the bookmark menu item.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.ui.binding.ReaderBinding;

public final class HideReaderPanelsRunnable implements Runnable {
    public final ReaderFragment readerFragment;

    @Override
    public final void run() {
        ReaderBinding binding = this.readerFragment.getBinding();
        binding.topPanel.setVisibility(View.GONE);
        binding.readerBottomPanel.setVisibility(View.GONE);
    }

    public HideReaderPanelsRunnable(ReaderFragment readerFragment) {
        this.readerFragment = readerFragment;
    }
}
