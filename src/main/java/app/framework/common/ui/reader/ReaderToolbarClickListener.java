/*
 * Click handler for three reader actions, chosen by an integer fixed at construction. Mode 0
 * reacts to taps on the reader while the status layout shows an error, toggling the bottom bar or
 * sliding the top panel out or back in. Mode 1 adds the book to the bookshelf, logs wishlist and
 * add-to-library events, and toggles the bottom bar. Any other mode resets the catalog state
 * helper and puts the view model into loading. Each branch that completes records the click with
 * the analytics helper.
 */
package app.framework.common.ui.reader;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.l0_2;
import androidx.emoji2.text.k_2;

import app.framework.common.widgets.DefaultStateHelper;
import app.framework.common.widgets.StatusLayout;

import app.ui.binding.ReaderBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.app.analytics.FacebookAnalytics;
import group.deny.app.analytics.SensorsAnalytics;
import group.deny.app.util.AppInstallUtil;
import group.deny.platform_api.PlatformEventListener;

import kotlin.jvm.internal.Intrinsics;

import app.model.Book;

public final class ReaderToolbarClickListener implements View.OnClickListener {
    /**
     * Values 0 and 1 choose the first two branches. Every other value runs the catalog reset
     * branch.
     */
    public final int switchingField;
    public final ReaderFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.switchingField) {
            case 0: {
                ReaderFragment readerFragment = this.fragment;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(readerFragment, "this$0");
                // When isResumedFlag() is true and the status layout is in ERROR, only the bottom
                // bar toggles, and the method returns before the top panel logic.
                if (readerFragment.isResumedFlag()) {
                    DefaultStateHelper defaultStateHelper = readerFragment.stateHelper;
                    if (defaultStateHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                        throw null;
                    }
                    StatusLayout statusLayout = defaultStateHelper.getStatusLayout();
                    if ((statusLayout != null ? statusLayout.getState() : null) == StatusLayout.State.ERROR) {
                        readerFragment.toggleBottomBar();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                }
                // stateHelper is read again here, and a missing one throws with the name
                // mStateHelper.
                DefaultStateHelper defaultStateHelper2 = readerFragment.stateHelper;
                if (defaultStateHelper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                StatusLayout statusLayout2 = defaultStateHelper2.getStatusLayout();
                // Given the return above, the panel logic runs only when isResumedFlag() was false
                // and the state is ERROR. A null status layout counts as not ERROR, so in that
                // case only the click is recorded.
                if (((statusLayout2 != null ? statusLayout2.getState() : null) == StatusLayout.State.ERROR ? 1 : 0) != 0) {
                    androidx.viewbinding.ViewBinding viewBinding = readerFragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    // A visible top panel is hidden: the system bars are hidden and the panel
                    // slides up by its own height, for example to -160 for a 160 px panel. The
                    // l0_2 runnable runs when the animation ends.
                    if (((ReaderBinding) viewBinding).topPanel.isShown()) {
                        AppInstallUtil.hideSystemBars(readerFragment.requireView());
                        androidx.viewbinding.ViewBinding viewBinding2 = readerFragment.getBinding();
                        Intrinsics.checkNotNull(viewBinding2);
                        ViewPropertyAnimator animate = ((ReaderBinding) viewBinding2).topPanel.animate();
                        androidx.viewbinding.ViewBinding viewBinding3 = readerFragment.getBinding();
                        Intrinsics.checkNotNull(viewBinding3);
                        animate.translationY(-((float) ((ReaderBinding) viewBinding3).topPanel.getHeight())).withEndAction(new l0_2(readerFragment, 4));
                    } else {
                        // A hidden top panel is shown at once, while the k_2 runnable built on the
                        // root view is posted to run 50 ms later.
                        View requireView = readerFragment.requireView();
                        requireView.postDelayed(new k_2(requireView, 4), 50L);
                        readerFragment.showTopBar();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                ReaderFragment readerFragment = this.fragment;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(readerFragment, "this$0");
                // The bookshelf add is requested before any analytics call, so it still happens if
                // the analytics check below throws.
                readerFragment.getBookViewModel().addToBookshelf();
                String bookId = String.valueOf(readerFragment.getBookId());
                Intrinsics.checkNotNullParameter(bookId, "bookId");
                FacebookAnalytics.INSTANCE.logFbAddToWishlist(bookId);
                PlatformEventListener platformEventListener = FacebookAnalytics.analytics;
                // FacebookAnalytics.analytics must be set. If it is null, the book has already
                // been added and the wishlist event logged by the time the mAnalytics exception is
                // thrown.
                if (platformEventListener != null) {
                    platformEventListener.onBegin();
                    String libraryBookId = String.valueOf(readerFragment.getBookId());
                    Book currentBookInfo = readerFragment.getBookViewModel().getCurrentBookInfo();
                    // The status is sent as text: a book with status 2 sends "2", and a null book
                    // info sends "null", because String.valueOf turns a null reference into that
                    // string.
                    SensorsAnalytics.INSTANCE.trackAddToLibrary(libraryBookId, String.valueOf(currentBookInfo != null ? Integer.valueOf(currentBookInfo.getStatus()) : null), true, "2");
                    readerFragment.toggleBottomBar();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAnalytics");
                throw null;
            }
            default: {
                ReaderFragment readerFragment = this.fragment;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(readerFragment, "this$0");
                DefaultStateHelper defaultStateHelper3 = readerFragment.catalogStateHelper;
                // catalogStateHelper must be assigned. Without it, the exception names
                // mBookIndexStateHelper and the loading state is not set.
                if (defaultStateHelper3 != null) {
                    defaultStateHelper3.reset();
                    readerFragment.getBookViewModel().setLoading(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mBookIndexStateHelper");
                throw null;
            }
        }
    }

    public ReaderToolbarClickListener(ReaderFragment fragment, int switchingField) {
        this.switchingField = switchingField;
        this.fragment = fragment;
    }
}
