/*
 * Runnable that turns off the setting view's more layout and shows the bottom panel. It reverses
 * HideAddToLibraryRunnable, except that the add-to-library view is shown only for books not yet in
 * the library.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.ui.binding.ReaderBinding;

public final class ShowAddToLibraryRunnable implements Runnable {
    public final ReaderFragment readerFragment;

    @Override
    public final void run() {
        ReaderFragment fragment = this.readerFragment;
        ReaderBinding binding = fragment.getBinding();
        binding.readerSettingView.setMoreLayout(false);
        binding.readerBottomPanel.setVisibility(View.VISIBLE);
        View addToLibrary = binding.readerAddToLibrary;
        // getInLibrary is read each time the runnable runs. A book already in the library hides
        // the button with GONE; otherwise the button is made VISIBLE.
        addToLibrary.setVisibility(fragment.getReaderViewModel().getInLibrary() ? View.GONE : View.VISIBLE);
    }

    public ShowAddToLibraryRunnable(ReaderFragment readerFragment) {
        this.readerFragment = readerFragment;
    }
}
