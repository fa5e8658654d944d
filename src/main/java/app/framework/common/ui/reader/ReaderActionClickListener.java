/*
 * View click handler shared by three reader controls and chosen by type. 0 toggles the bottom bar.
 * 1 moves the catalog list to the current chapter and marks the menu as visible. Any other value
 * resets the comment state helper and asks the view model for bookmarks again. Each branch that
 * completes ends by reporting the click to the analytics tracker.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.framework.common.widgets.DefaultStateHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.ui.binding.ReaderBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderActionClickListener implements View.OnClickListener {

    /**
     * 0 and 1 pick fixed branches, and every other value, negatives included, falls to the
     * bookmark-reload branch.
     */
    public final int type;

    public final ReaderFragment fragment;

    public ReaderActionClickListener(ReaderFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ReaderFragment fragment = this.fragment;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.toggleBottomBar();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                ReaderFragment fragment2 = this.fragment;
                ReaderFragment.Companion companion2 = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // getChapterPosition turns the current chapter's id into a catalog row, and that
                // row is selected. For example, a chapter at row 7 leaves row 7 selected.
                int chapterPosition = fragment2.getChapterPosition(fragment2.getBookViewModel().requireCurrentChapter().id);
                ReaderBinding readerBinding = fragment2.getBinding();
                Intrinsics.checkNotNull(readerBinding);
                readerBinding.readerCatalog.setSelection(chapterPosition);
                // The flag is set only after the selection, so it changes only when the branch
                // gets this far.
                fragment2.isMenuVisible = true;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ReaderFragment fragment3 = this.fragment;
                ReaderFragment.Companion companion3 = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // The helper is reset before requestBookmark() is called. If commentStateHelper
                // was never set, the uninitialized-property exception below is thrown, and neither
                // the request nor the tracking happens.
                DefaultStateHelper defaultStateHelper = fragment3.commentStateHelper;
                if (defaultStateHelper != null) {
                    defaultStateHelper.reset();
                    fragment3.getBookViewModel().requestBookmark();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBookmarkStateHelper");
                throw null;
        }
    }
}
