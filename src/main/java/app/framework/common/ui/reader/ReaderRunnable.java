/*
 * Reader UI work chosen by kind. Kind 0 clears keep-screen-on on the page view so the screen may
 * turn off. Kind 1 shows the top and bottom panels and updates the bookmark menu item. Any other
 * value resets the fragment's state helper and then asks the reader view model to reload.
 */
package app.framework.common.ui.reader;

import android.view.MenuItem;
import android.view.View;

import app.framework.common.widgets.DefaultStateHelper;

import com.novanovel.app.R;

import app.ui.binding.ReaderBinding;

/** Posted reader UI updates; kind selects which one runs. */
public final class ReaderRunnable implements Runnable {
    public final int kind;
    public final ReaderFragment readerFragment;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ReaderFragment fragment = this.readerFragment;
                fragment.getBinding().readerPageView.setKeepScreenOn(false);
                return;
            }
            case 1: {
                ReaderBinding binding = this.readerFragment.getBinding();
                binding.topPanel.setVisibility(View.VISIBLE);
                binding.readerBottomPanel.setVisibility(View.VISIBLE);
                MenuItem item = binding.toolbar.getMenu().findItem(R.id.reader_menu_more_bookmark);
                // The bookmark item is only shown for regular chapters.
                if (binding.readerPageView.getCurrentChapter() != null
                        && !binding.readerPageView.getCurrentChapter().getMIsLocked()) {
                    item.setVisible(true);
                    // The icon follows the current chapter's bookmark lines: with any lines it
                    // shows the remove-bookmark icon, and with none it shows the add-bookmark
                    // icon.
                    item.setIcon(!binding.readerPageView.getCurrentChapter().getMBookmarkLines().isEmpty()
                            ? R.drawable.ic_reader_menu_remove_bookmark : R.drawable.ic_reader_menu_add_bookmark);
                    return;
                }
                // Reached when there is no current chapter or the current chapter is locked.
                item.setVisible(false);
                return;
            }
            default: {
                ReaderFragment fragment = this.readerFragment;
                DefaultStateHelper stateHelper = fragment.mStateHelper;
                // The state helper is reset before reload is called, so the view model starts
                // loading again from a cleared state.
                stateHelper.reset();
                fragment.getReaderViewModel().reload();
                return;
            }
        }
    }

    public ReaderRunnable(ReaderFragment readerFragment, int i) {
        this.kind = i;
        this.readerFragment = readerFragment;
    }
}
