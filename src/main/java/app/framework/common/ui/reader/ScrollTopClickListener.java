/*
 * Click handler for two reader controls, chosen by type. 0 opens the ad close dialog through the
 * fragment. Any other value smoothly scrolls the chapter catalog back to its first row. Both
 * branches then report the click to analytics.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.framework.common.AdBaseFragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.ui.binding.ReaderBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollTopClickListener implements View.OnClickListener {

    /**
     * 0 picks the ad branch, and every other value, negatives included, picks the scroll branch.
     */
    public final int type;

    public final ReaderFragment fragment;

    public ScrollTopClickListener(ReaderFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdBaseFragment adBaseFragment = this.fragment;
                ReaderFragment.Companion companion0 = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(adBaseFragment, "this$0");
                adBaseFragment.launchAdCloseDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                ReaderFragment fragment = this.fragment;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The catalog scrolls only when selectedIndex is above 0. At 0 or below the list
                // is left as it is, but the click is still tracked.
                if (fragment.selectedIndex > 0) {
                    ReaderBinding readerBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(readerBinding);
                    // Brings row 0 to offset 0 from the top over 200 ms. For example, from row 30
                    // the list animates back to the first row rather than jumping.
                    readerBinding.readerCatalog.smoothScrollToPositionFromTop(0, 0, 200);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
